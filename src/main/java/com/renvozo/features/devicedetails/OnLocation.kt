/*
 * Zero-argument callback that only calls the view model's onLocation.
 */
package com.renvozo.features.devicedetails

internal class OnLocation(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onLocation()
    }
}
