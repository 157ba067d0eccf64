/*
 * Callback that passes the current device data to the delegate's onRemoteAccess.
 */
package com.renvozo.features.devicedetails

internal class OnRemoteAccess(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless the view state is Content.
        val data = (viewModel._viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        viewModel.delegate.onRemoteAccess(data)
    }
}
