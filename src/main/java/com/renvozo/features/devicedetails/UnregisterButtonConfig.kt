/*
 * Configures the destructive Unregister button of an Alert for the device with the given id. A
 * click launches a coroutine in the view model's scope. That coroutine raises the loading flag and
 * passes a one-element id list to unregisterDevices. The response callback clears the flag on each
 * of the three response kinds. It then either navigates back and reports the deletion, or shows an
 * error PopUp through popUpController.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices

import kotlinx.coroutines.launch

internal class UnregisterButtonConfig(
    private val model: DeviceDetailsViewModel,
    private val id: Int
) : (Alert.Button) -> Unit {

    override fun invoke(button: Alert.Button) {
        button.title = "Unregister"
        button.event = Alert.Button.Event.DESTRUCTIVE
        button.onClick = {
            model.scope.launch {
                // Set before the request is made; each response branch below resets it to false.
                model._isLoading.value = true
                model.unregisterDevices(listOf(id)) {
                    when (it) {
                        is UnregisterDevices.Response.Success -> {
                            model._isLoading.value = false
                            // Navigation back happens before onDeleted receives the message.
                            model.onNavigateBack()
                            // Falls back to a default text when the success response has no
                            // message.
                            model.onDeleted(
                                it.message ?: "Device was removed successfully."
                            )
                        }

                        is UnregisterDevices.Response.Error -> {
                            model._isLoading.value = false
                            // The pop-up is shown from a new coroutine in model.scope, not
                            // directly inside the response callback.
                            model.scope.launch {
                                model.popUpController.show(
                                    PopUp {
                                        type = PopUp.Type.ERROR
                                        message =
                                            it.message
                                                ?: "Unable to unregister device, please try again."
                                        onDismiss = { model.popUpController.dismiss() }
                                    }
                                )
                            }
                        }

                        is UnregisterDevices.Response.InsufficientPermissions -> {
                            model._isLoading.value = false
                            model.scope.launch {
                                model.popUpController.show(
                                    PopUp {
                                        type = PopUp.Type.ERROR
                                        // Unlike the Error branch, no default text is supplied
                                        // here, so the response's message is used as is.
                                        message = it.message
                                        onDismiss = {
                                            model.popUpController.dismiss()
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
