/*
 * Zero-argument callback that only calls the view model's onManageTags.
 */
package com.renvozo.features.devicedetails

internal class OnEditDeviceTags(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onManageTags()
    }
}
