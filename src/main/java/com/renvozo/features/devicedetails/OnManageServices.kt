/*
 * Callback that hands the loaded device data to the delegate's onManageServices and fetches the
 * details again when the delegate calls back.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

internal class OnManageServices(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Returns silently unless the view state is Content.
        val data = (viewModel._viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        viewModel.delegate.onManageServices(device = data) {
            // The completion callback starts getDetails in a coroutine on the view model's scope.
            viewModel.scope.launch {
                viewModel.getDetails()
            }
        }
    }
}
