/*
 * Zero-argument callback that only calls the view model's resetDevice.
 */
package com.renvozo.features.devicedetails

internal class OnResetDevice(private val viewModel: DeviceDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetDevice()
    }
}
