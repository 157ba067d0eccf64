/*
 * Tracks the selected access history tab and exposes the item count published by the count
 * controller. Switching to a tab of another type clears the count before the selection changes.
 * The controller is closed when the view model is cleared.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.rms.composition.navigation.flow.main.components.remote_access_history.components.AccessHistoryCountController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteAccessHistoryTabsViewModel(
    val tabs: List<RemoteAccessHistoryTab>,
    private val accessHistoryCountController: AccessHistoryCountController
) : ViewModel() {

    /**
     * Throws at construction if tabs is empty.
     */
    private val _selectedTab = MutableStateFlow(tabs.first())
    val selectedTab = _selectedTab.asStateFlow()

    val listItemsCount: StateFlow<Int?> = accessHistoryCountController.count

    fun select(tab: RemoteAccessHistoryTab) {
        if (!tabs.contains(tab)) {
            return
        }

        if (_selectedTab.value.type == tab.type) {
            return
        }

        accessHistoryCountController.clearCount()
        _selectedTab.value = tab
    }

    override fun onClear() {
        super.onClear()

        accessHistoryCountController.close()
    }

}
