/*
 * Holds the tab list for the add-client flow and tracks the selected tab, starting with the first
 * one. Back navigation goes to the delegate, and the explanation alert with a single OK button is
 * shown through the alert coordinator.
 */
package com.renvozo.features.addhubclient

import com.renvozo.alerts.Alert
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddHubClientViewModel (
    val tabs: List<AddHubClientTab>,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate,
) : ViewModel() {

    interface Delegate {
        fun onBack()
    }

    /**
     * tabs.first() throws if the list is empty, so at least one tab must be supplied.
     */
    private val _selectedTab = MutableStateFlow(tabs.first())
    val selectedTab = _selectedTab.asStateFlow()

    fun onBack() {
        delegate.onBack()
    }

    fun select(tab: AddHubClientTab) {
        // A tab not in the list is ignored, and the selection stays unchanged.
        if (!tabs.contains(tab)) return
        _selectedTab.update { tab }
    }

    fun onExplainView() {
        alert.show(Alert {
            this.title = "Notice"
            this.message = "Using this menu you can add new clients to the VPN hub. They will be assigned different IP addresses via DHCP, although you can later set a static IP for each user."
            this.buttons = listOf(Alert.Button {
                title = "OK"
            })
        })
    }
}
