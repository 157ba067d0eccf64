/*
 * Drives a device-verification screen: it tracks the typed password, enables verification only for
 * non-blank input, and calls VerifyDevice with the configured device id. Loading state is raised
 * around that call. Success closes the screen through the delegate and then runs the config
 * callback. Failure shows an error pop-up whose current state is exposed as popUp.
 */
package com.renvozo.features.verifydevice

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.usecase.device.actions.VerifyDevice
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VerifyDeviceViewModel(
    private val config: VerifyDeviceConfig,
    private val verifyDevice: VerifyDevice,
    private val delegate: VerifyDeviceDelegate,
    private val popUpController: PopUpController,
) : ViewModel() {

    fun onClose() {
        delegate.onClose()
    }

    val deviceName = config.deviceName
    val serial = config.serial

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _passwordTextField = MutableStateFlow("")
    val passwordTextField = _passwordTextField.asStateFlow()

    private val _verifyEnabled = MutableStateFlow(false)
    val verifyEnabled = _verifyEnabled.asStateFlow()

    /**
     * The enabled flag is recomputed on every change, so whitespace-only input such as "  " keeps
     * verification disabled.
     */
    fun onPasswordChanged(value: String) {
        _passwordTextField.update { value }
        _verifyEnabled.update { value.isNotBlank() }
    }

    fun onVerify() {
        // The password is read before launching, so edits made while the request runs don't change
        // what is sent.
        val password = _passwordTextField.value

        scope.launch {
            _isLoading.update { true }
            val response = verifyDevice.invoke(config.deviceId, password)
            // Loading is cleared before branching, so both outcomes leave it off.
            _isLoading.update { false }

            when(response) {
                is VerifyDevice.Response.Success -> {
                    delegate.onClose()
                    config.onVerified.invoke()
                }
                is VerifyDevice.Response.Error -> {
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                // A null error message falls back to a generic retry prompt.
                                message = response.message ?: "Unable to verify device, please try again."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }
            }

        }
    }

    val popUp = popUpController.popUp

}
