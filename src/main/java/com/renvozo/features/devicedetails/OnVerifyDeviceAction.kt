/*
 * Passes the whole device from a Content view state to the delegate for verification. On success
 * it launches a reload of the details and shows the success popup right away, without waiting for
 * the reload.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

class OnVerifyDeviceAction(
    private val viewModel: DeviceDetailsViewModel
): () -> Unit {
    override fun invoke() {
        val content = viewModel._viewState.value as? DeviceDetailsViewState.Content ?: return
        viewModel.delegate.onVerifyDevice(
            device = content.data,
            onVerified = {
                viewModel.scope.launch { viewModel.getDetails() }
                viewModel._deviceUpdatedSuccessfullyPopUp()
            }
        )
    }
}
