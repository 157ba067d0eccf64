/*
 * Keeps the state behind a screen that creates remote access instances: an optional device name, a
 * fixed list of tabs and the currently selected tab, exposed as a read-only StateFlow for the UI
 * to collect. Back navigation goes to the injected Delegate, and the explain action shows an
 * informational alert through the alert coordinator.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.alerts.Alert
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CreateNewRemoteAccessTabsViewModel(
    private val deviceName: String? = null,
    private val tabs: List<CreateNewRemoteAccessTab>,
    private val delegate: Delegate,
    private val alert: Alert.Coordinator,
) : ViewModel() {

    /**
     * Starts on the first tab; tabs.first() throws NoSuchElementException if the list is empty, so
     * callers must pass at least one tab.
     */
    private val _selectedTab = MutableStateFlow(tabs.first())
    val selectedTab: StateFlow<CreateNewRemoteAccessTab> = _selectedTab.asStateFlow()

    fun getDeviceName(): String? {
        return deviceName
    }

    fun getTabs(): List<CreateNewRemoteAccessTab> {
        return tabs
    }

    fun onBack() {
        delegate.onBack()
    }

    fun select(tab: CreateNewRemoteAccessTab) {
        // Ignores tabs that are not in the list, using equals.
        if (!tabs.contains(tab)) return
        // Skips the update when the new tab has the same type as the current one, even if the two
        // objects differ in other fields.
        if (_selectedTab.value.type == tab.type) return
        _selectedTab.update { tab }
    }

    fun onExplainView() {
        alert.show(
            Alert {
                title = "Notice"
                message = "This window is used to create remote access instances for the platform devices. " +
                        "Instances can be created by providing information manually or automatically " +
                        "scanning for device endpoints."
                buttons = listOf(
                    Alert.Button {
                        title = "OK"
                    }
                )
            }
        )
    }

    interface Delegate {
        fun onBack()
    }
}
