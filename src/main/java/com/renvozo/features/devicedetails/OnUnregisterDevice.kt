/*
 * Zero-argument callback that only calls the view model's unregisterDevice.
 */
package com.renvozo.features.devicedetails

internal class OnUnregisterDevice(private val viewModel: DeviceDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.unregisterDevice()
    }
}
