/*
 * Zero-argument callback that only calls the view model's updateDeviceInformation.
 */
package com.renvozo.features.devicedetails

internal class OnUpdateDeviceInformation(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateDeviceInformation()
    }
}
