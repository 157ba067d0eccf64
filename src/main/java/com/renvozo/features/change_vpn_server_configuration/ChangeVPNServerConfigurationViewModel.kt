/*
 * Edits a VPN server's IP and netmask, starting from the current configuration. Editing a field
 * clears that field's error and enables update only while a value differs from the original.
 * Submit checks both fields locally and stops at the first bad one. It then launches the change
 * call and maps each response to loading state, field errors, an error pop-up, or, on completion,
 * the onUpdated callback and back navigation.
 */
package com.renvozo.features.change_vpn_server_configuration

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeVPNServerConfigurationViewModel(
    private val configuration: VPNServerConfiguration,
    private val onUpdated: (message: String?) -> Unit,
    private val changeVPNServerConfiguration: ChangeVPNServerConfiguration,
    private val popUpController: PopUpController,
    private val delegate: Delegate
) : ViewModel() {

    interface Delegate {

        fun onBack()

    }

    /**
     * Seeded with the current IP, so the form starts unchanged.
     */
    private val _ipTextField = MutableStateFlow(configuration.ipAddress)
    val ipTextField = _ipTextField.asStateFlow()

    private val _ipFieldError = MutableStateFlow<String?>(null)
    val ipFieldError = _ipFieldError.asStateFlow()

    private val _netmaskTextField = MutableStateFlow(configuration.netmask)
    val netmaskTextField = _netmaskTextField.asStateFlow()

    private val _netmaskFieldError = MutableStateFlow<String?>(null)
    val netmaskFieldError = _netmaskFieldError.asStateFlow()

    fun onBack() {
        delegate.onBack()
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * True only while at least one field differs from the configuration; reverting both edits
     * disables it again.
     */
    private val _updateEnabled = MutableStateFlow(false)
    val updateEnabled = _updateEnabled.asStateFlow()

    val popUp = popUpController.popUp

    fun onIPChanged(value: String) {
        // Editing clears a stale error for this field only.
        _ipFieldError.value = null
        _ipTextField.value = value
        enableUpdateFieldIfNeeded()
    }

    fun onNetmaskChanged(value: String) {
        _netmaskFieldError.value = null
        _netmaskTextField.value = value
        enableUpdateFieldIfNeeded()
    }

    private fun enableUpdateFieldIfNeeded() {
        _updateEnabled.update {
            _ipTextField.value != configuration.ipAddress || _netmaskTextField.value != configuration.netmask
        }
    }

    fun onSubmit() {
        _ipFieldError.value = null
        _netmaskFieldError.value = null
        val ip = _ipTextField.value
        val netmask = _netmaskTextField.value

        // Both fields must be dotted-quad IPv4 values (each octet 0-255)
        if (!Regex("^(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)(?:\\.(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)){3}$").matches(ip)) {
            // Returns before the netmask is checked, so local validation shows at most one field
            // error.
            _ipFieldError.value = "Please match the requested format."
            return
        }
        if (!Regex("^(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)(?:\\.(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)){3}$").matches(netmask)) {
            _netmaskFieldError.value = "Please match the requested format."
            return
        }

        scope.launch {
            // Set inside the coroutine; every branch except Pending resets it, either directly or
            // through onChangeConfigError.
            _isLoading.value = true
            changeVPNServerConfiguration.invoke(configuration.hubId, ip, netmask) { response ->
                when (response) {
                    is ChangeVPNServerConfiguration.Response.Completed -> {
                        _isLoading.value = false
                        onUpdated(response.message)
                        delegate.onBack()
                    }
                    is ChangeVPNServerConfiguration.Response.Error -> {
                        // A null message falls back to a generic retry text.
                        onChangeConfigError(
                            response.message ?: "Unable to change VPN server configuration, try again."
                        )
                    }
                    is ChangeVPNServerConfiguration.Response.InputError -> {
                        _isLoading.value = false
                        // Only fields named by the response are set; the other field keeps the
                        // null cleared at submit.
                        response.ip?.let {
                            _ipFieldError.value = it
                        }
                        response.netmask?.let {
                            _netmaskFieldError.value = it
                        }
                    }
                    is ChangeVPNServerConfiguration.Response.InsufficientPermissions -> {
                        onChangeConfigError(response.message)
                    }
                    is ChangeVPNServerConfiguration.Response.Pending -> {}
                }
            }
        }
    }

    /**
     * Clears loading, then shows an error pop-up in a new coroutine; dismissing it hides the
     * pop-up through the same controller.
     */
    private fun onChangeConfigError(message: String) {
        _isLoading.value = false
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = {
                        popUpController.dismiss()
                    }
                }
            )
        }
    }

}
