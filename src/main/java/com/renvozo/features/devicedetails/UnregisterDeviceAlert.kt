/*
 * Fills an alert that asks the user to confirm unregistering a device, with a fixed title, message
 * and buttons.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert

internal class UnregisterDeviceAlert(
    private val viewModel: DeviceDetailsViewModel,
    private val id: Int,
) : (Alert) -> Unit {

    override fun invoke(alert: Alert) {
        alert.title = "Are you sure to unregister device?"
        alert.message = "Once you unregister a device, it will no longer be associated with your company and deleted from your account. A device can be re-added to RMS."
        // Cancel comes first, and the second button's config gets the same view model and device
        // id.
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(
                UnregisterButtonConfig(viewModel, id)
            )
        )
    }
}
