/*
 * Callback that passes the current device data to the delegate's onExecuteTaskGroup.
 */
package com.renvozo.features.devicedetails

internal class OnExecuteTaskGroup(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless the view state is Content.
        val data = (viewModel._viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        viewModel.delegate.onExecuteTaskGroup(data)
    }
}
