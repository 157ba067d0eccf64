/*
 * Callback that passes the device id to the delegate's onSetMonitoring, then re-fetches details
 * and shows a popup on completion.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

internal class OnSetMonitoringUpdatePeriod(
    private val viewModel: DeviceDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Returns silently unless the view state is Content.
        val data = (viewModel._viewState.value as? DeviceDetailsViewState.Content)?.data ?: return
        viewModel.delegate.onSetMonitoring(data.id, {
            viewModel.scope.launch {
                viewModel.getDetails()
            }
            // The popup is shown right after launching, without waiting for getDetails to finish.
            viewModel._deviceUpdatedSuccessfullyPopUp()
        })

    }
}
