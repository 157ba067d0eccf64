/*
 * Zero-argument callback that only calls the view model's _rebootDevice.
 */
package com.renvozo.features.devicedetails

internal class OnReboot(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._rebootDevice()
    }
}
