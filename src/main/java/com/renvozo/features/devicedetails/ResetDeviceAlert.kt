/*
 * Fills an Alert asking the user to confirm a device reset. It adds a Cancel button and a Confirm
 * button, which ResetDeviceConfirmButton builds for the given device id.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert

internal class ResetDeviceAlert(
    private val model: DeviceDetailsViewModel,
    private val id: Int,
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Reset device?"
        alert.message =
            "Resetting a device completely removes it from RMS. All logs, device history and previously tracked metrics will be deleted. The next time the device connects to RMS, it will be treated like a brand new device, therefore it will have a free month of trial service."
        // Only the second button carries a reset action, and it carries the same model and id.
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(ResetDeviceConfirmButton(model, id))
        )
    }


}
