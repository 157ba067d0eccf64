/*
 * Callback that hands the device data to the delegate's onSetPack, then re-fetches details and
 * shows a popup on completion.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

internal class OnSetPack(
    private val viewModel: DeviceDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Returns silently unless the view state is Content.
        val data = (viewModel._viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        viewModel.delegate.onSetPack(device = data) {
            viewModel.scope.launch {
                viewModel.getDetails()
            }
            // Runs right after the launch, not after getDetails finishes.
            viewModel._deviceUpdatedSuccessfullyPopUp()
        }
    }
}
