/*
 * Turns the current pop-up into a success pop-up with the given message and action, then clears it
 * after a delay.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

import kotlinx.coroutines.delay

suspend fun DeviceDetailsViewModel.DeviceActionHandler.showSuccessPopUp(
    action: PopUp.Action?,
    message: String,
) {
    _popUp.value?.let { popUp ->
        popUp.type = PopUp.Type.SUCCESS
        popUp.onDismiss = { _popUp.value = null }
        // Clicking the action runs the original handler and then closes the pop-up.
        popUp.action = action?.copy(onClick = {
            action.onClick()
            _popUp.value = null
        })
        popUp.message = message
    }
    // Keep the success pop-up visible for five seconds before clearing it.
    delay(5000L)
    _popUp.value = null
}
