/*
 * Drives the details screen for one VPN hub: it tracks which tab is selected and whether a hub
 * request is running, and turns user actions into confirmation alerts and use-case calls. Hub
 * actions reach the delegate through onActions, which hands back references to the private enable,
 * disable, restart and remove handlers for the delegate to invoke. Each handler confirms through
 * the alert coordinator, sets the loading flag, calls its use case and clears the flag in the
 * response callback. It then reports the outcome through the pop-up controller and, after a
 * successful change, asks the fetch requestor to refresh.
 */
package com.renvozo.features.vpnhubs.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HubDetailsViewModel(
    val tabs: List<HubDetailsTab>,
    val hub: Hub,
    private val hubFetchRequestor: HubFetchRequestor,
    private val enableHubUseCase: EnableHub,
    private val disableHubUseCase: DisableHub,
    private val removeHubUseCase: RemoveHub,
    private val delegate: HubDetailsDelegate,
    private val onBacked: () -> Unit,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
) : ViewModel() {

    /**
     * Starts on the first tab, so tabs must not be empty or construction throws
     * NoSuchElementException.
     */
    private val _selectedTab = MutableStateFlow(tabs.first())
    val selectedTab = _selectedTab.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Passed straight through from the controller, so pop-ups shown or dismissed elsewhere through
     * the same controller appear here too.
     */
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * The delegate is told first and the onBacked callback runs second; removeHub reuses this path
     * after a successful removal.
     */
    fun onBack() {
        delegate.onBack()
        onBacked()
    }

    fun select(tab: HubDetailsTab) {
        // Tabs that are not in the list are ignored, so selectedTab always holds one of the
        // constructor's tabs.
        if (tab !in tabs) return
        _selectedTab.value = tab
    }

    fun onActions() {
        // While a request is in flight, the action menu cannot be opened, which prevents a second
        // enable, disable or removal from starting.
        if (_isLoading.value) return

        delegate.onActions(hub, ::enableHub, ::disableHub, ::restartHub, ::removeHub)
    }


    fun onHubNoticeClick(notice: HubNotice) {
        alert.show(Alert {
            title = "Notice"
            message = notice.message
            buttons = listOf(
                Alert.Button {
                    title = "OK"
                }
            )
        })
    }

    private fun enableHub() {
        // Quick hubs skip the confirmation alert: the delegate collects a duration and calls
        // _enableHub with it, while other hubs are enabled with a null duration.
        if (hub.isQuick) {
            delegate.onSelectDuration(::_enableHub)
            return
        }

        alert.show(Alert {
            title = "Enable \"${hub.name.toUI()}\"?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Enable"
                    onClick = { _enableHub(null) }
                }
            )
        })
    }

    /**
     * Shared by enable, quick enable and restart. durationInSeconds is null for non-quick hubs and
     * holds the delegate's chosen value for quick ones.
     */
    private fun _enableHub(durationInSeconds: Int?){
        scope.launch {
            // Set inside the coroutine before the use case is called, and cleared first thing in
            // the callback for every response, so a response that is neither Success nor Error
            // still ends loading but shows no pop-up.
            _isLoading.value = true

            enableHubUseCase(
                hubId = hub.id,
                durationInSeconds = durationInSeconds
            ){ response ->
                _isLoading.value = false

                if ( response is EnableHub.Response.Success){
                    // Asks for a refetch because the hub held here does not change; fresh state
                    // has to come from a new fetch.
                    hubFetchRequestor.requestFetch()

                    // Each pop-up is shown from its own coroutine launched on scope, rather than
                    // directly from the callback.
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.SUCCESS
                                message = "VPN hub successfully enabled!"
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }

                }else if ( response is EnableHub.Response.Error){
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                // A null error message falls back to the generic text, so the user
                                // always sees some reason.
                                message = response.message ?: "Could not enable VPN hub, please try again."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }

                }
        }

    }

    /**
     * Unlike enabling, this does not check isQuick, so every hub gets the same confirmation and
     * request.
     */
    private fun disableHub() {
        alert.show(Alert {
            title = "Disable \"${hub.name.toUI()}\"?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Disable"
                    onClick = {
                        scope.launch {
                            _isLoading.value = true

                            disableHubUseCase(hubId = hub.id) {result ->
                                _isLoading.value = false

                                if ( result is DisableHub.Response.Success){
                                    hubFetchRequestor.requestFetch()

                                    scope.launch {
                                        popUpController.show(
                                            PopUp {
                                                type = PopUp.Type.SUCCESS
                                                message = "VPN hub successfully disabled!"
                                                onDismiss = { popUpController.dismiss() }
                                            }
                                        )
                                    }

                                }else if ( result is DisableHub.Response.Error){
                                    scope.launch {
                                        popUpController.show(
                                            PopUp {
                                                type = PopUp.Type.ERROR
                                                message = result.message ?: "Could not disable VPN hub, please try again."
                                                onDismiss = { popUpController.dismiss() }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            )
        })
    }

    private fun restartHub() {
        // Quick hubs get no restart prompt, and the call simply does nothing.
        if (hub.isQuick) {
            return
        }

        // Restarting re-sends the enable request without a duration
        alert.show(Alert {
            title = "Restart \"${hub.name.toUI()}\"?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Restart"
                    onClick = { _enableHub(null) }
                }
            )
        })
    }

    private fun removeHub() {
        alert.show(Alert {
            title = "Remove \"${hub.name.toUI()}\"?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    // Marked DESTRUCTIVE so the alert can style the Remove button differently from
                    // Cancel.
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = {
                        scope.launch {
                            _isLoading.value = true

                            removeHubUseCase(hub.id){ response ->
                                _isLoading.value = false

                                if (response is RemoveHub.Response.Success){
                                    // On success there is no refetch or pop-up. The screen leaves
                                    // through onBack, which notifies the delegate and then runs
                                    // onBacked.
                                    onBack()

                                }else if ( response is RemoveHub.Response.Error){
                                    scope.launch {
                                        popUpController.show(
                                            PopUp {
                                                type = PopUp.Type.ERROR
                                                // The fallback text is used only when the Error
                                                // response carries no message.
                                                message = response.message ?: "Unable to remove hub, try again."
                                                onDismiss = { popUpController.dismiss() }
                                            }
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            )
        })
    }

    fun onCertificationDetails() {
        if (_isLoading.value) return
    }

}
