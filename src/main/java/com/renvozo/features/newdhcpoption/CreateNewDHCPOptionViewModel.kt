/*
 * Backs a form that adds a DNS or WINS DHCP option to the hub given by hubId. The UI reads the
 * StateFlows and sends edits through onIPChanged and onTypeChanged. onSubmit checks the IP
 * locally, then calls createDHCPOption and maps each response to loading, field-error, pop-up or
 * navigation state. On success the message goes to onCreated before delegate.onBack runs. Pop-up
 * state is held by popUpController and only exposed here.
 */
package com.renvozo.features.newdhcpoption

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateNewDHCPOptionViewModel(
    private val hubId: Int,
    private val onCreated: (String) -> Unit,
    private val createDHCPOption: CreateHubDHCPOption,
    private val popUpController: PopUpController,
    private val delegate: NewDHCPOptionDelegate
) : ViewModel() {

    private val _ipTextField = MutableStateFlow("")
    val ipTextField: StateFlow<String> = _ipTextField.asStateFlow()
    private val _ipFieldError = MutableStateFlow<String?>(null)
    val ipFieldError: StateFlow<String?> = _ipFieldError.asStateFlow()

    val types: List<DHCPType> = DHCPType.entries
    /**
     * Starts on the first enum entry, DNS, so some type is always selected.
     */
    private val _selectedType = MutableStateFlow(DHCPType.entries.first())
    val selectedType: StateFlow<DHCPType> = _selectedType.asStateFlow()
    private val _typeFieldError = MutableStateFlow<String?>(null)
    val typeFieldError: StateFlow<String?> = _typeFieldError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    fun onBack() = delegate.onBack()

    fun onIPChanged(value: String) {
        _ipFieldError.value = null
        _ipTextField.value = value
    }

    fun onTypeChanged(value: DHCPType) {
        _typeFieldError.value = null
        // The type error is cleared even when the same type is picked again, and only a real
        // change is written.
        if (_selectedType.value == value) return
        _selectedType.value = value
    }

    fun onSubmit() {
        // Clears any earlier IP error first, so an old message does not stay through a new
        // attempt.
        _ipFieldError.value = null
        val ip = _ipTextField.value
        val type = _selectedType.value
        // Dotted-quad IPv4 address, each octet 0-255
        val regex =
            "^(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)(?:\\.(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]\\d|\\d)){3}\$".toRegex()
        if (!regex.matches(ip)) {
            _ipFieldError.value = "Please match the requested format."
            return
        }
        scope.launch {
            _isLoading.value = true
            // isLoading goes back to false on Completed, Error and InputError, but a Pending
            // response leaves it true.
            createDHCPOption(hubId, ip, type) { response ->
                when (response) {
                    is CreateHubDHCPOption.Response.Completed -> {
                        _isLoading.value = false
                        onCreated.invoke(response.message)
                        delegate.onBack()
                    }
                    is CreateHubDHCPOption.Response.Error -> {
                        _isLoading.value = false
                        scope.launch {
                            val popUp = PopUp {
                                this.type = PopUp.Type.ERROR
                                message = response.message
                                    ?: "Unable to create DHCP option, try again."
                                onDismiss = {
                                    popUpController.dismiss()
                                }
                            }
                            popUpController.show(popUp)
                        }
                    }
                    is CreateHubDHCPOption.Response.InputError -> {
                        _isLoading.value = false
                        // A null ip clears loading but shows no field message.
                        response.ip?.let { _ipFieldError.value = it }
                    }
                    is CreateHubDHCPOption.Response.Pending -> {}
                }
            }
        }
    }
}
