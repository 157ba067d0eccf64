/*
 * Sets the confirm button's title and attaches ResetDeviceConfirm, which carries the device id, as
 * its click handler.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert

internal class ResetDeviceConfirmButton(
    private val model: DeviceDetailsViewModel,
    private val id: Int
) : (Alert.Button) -> Unit {
    override fun invoke(button: Alert.Button) {
        button.title = "Confirm"
        button.onClick = ResetDeviceConfirm(model, id)
    }
}
