/*
 * Drives a screen that edits one hub client's static IP. The field text and its error live in
 * state flows, and onSubmit checks the text as an IPv4 address before calling setStaticIP in the
 * view model scope. A failed call shows an error pop-up. A successful one navigates back and
 * passes the address to onUpdated.
 */
package com.renvozo.features.sethubclientstaticip

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SetHubClientStaticIPViewModel(
    private val configuration: HubClientConfiguration,
    private val setStaticIP: SetHubClientStaticIP,
    internal val popUpController: PopUpController,
    private val delegate: Delegate,
) : ViewModel() {
    val clientName = configuration.name

    /**
     * A null current static IP starts the field empty, which onSubmit rejects until an address is
     * typed.
     */
    private val _ipTextField = MutableStateFlow(configuration.currentStaticIP.orEmpty())
    val ipTextField = _ipTextField.asStateFlow()
    private val _ipFieldError = MutableStateFlow<String?>(null)
    val ipFieldError = _ipFieldError.asStateFlow()

    fun onBack() {
        delegate.onBack()
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val popUp = popUpController.popUp

    fun onExplainIPField() {
        delegate.onExplainIPAddressField()
    }

    fun onIPChanged(value: String) {
        // Any edit clears the earlier validation error so it is not shown against new text.
        _ipFieldError.value = null
        _ipTextField.value = value
    }

    fun onSubmit() {
        _ipFieldError.value = null
        val ip = _ipTextField.value
        if (!Regex("^(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)(?:\\.(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)){3}\$").matches(ip)) {
            _ipFieldError.value = "Please match the requested format."
            return
        }

        scope.launch {
            // Loading is true only while setStaticIP is suspended.
            _isLoading.value = true
            val response =
                setStaticIP(
                    clientId = configuration.id,
                    ip = ip,
                )
            _isLoading.value = false
            when (response) {
                is SetHubClientStaticIP.Response.Error -> {
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                // Falls back to a generic message when the error carries none.
                                message = response.message ?: "Unable to update, try again."
                                onDismiss = {
                                    popUpController.dismiss()
                                }
                            }
                        )
                    }
                }

                is SetHubClientStaticIP.Response.Success -> {
                    // Go back if success.
                    delegate.onBack()

                    // Notify client.
                    configuration.onUpdated.invoke(ip)
                }
            }
        }
    }

    /**
     * onBack is reached both from the back action and after a successful update.
     */
    interface Delegate {
        fun onBack()
        fun onExplainIPAddressField()
    }
}
