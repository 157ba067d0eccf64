/*
 * Starts a firmware update for the device shown in a Content view state, passing its id and model
 * to the delegate. When the update finishes, the details are reloaded in the view model's scope.
 * In any other state the call does nothing.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

class OnUpdateFirmwareAction(
    private val viewModel: DeviceDetailsViewModel
): () -> Unit {
    override fun invoke() {
        val content = viewModel._viewState.value as? DeviceDetailsViewState.Content ?: return
        viewModel.delegate.onUpdateFirmware(
            deviceId = content.data.id,
            model = content.data.model,
            onUpdated = {
                viewModel.scope.launch { viewModel.getDetails() }
            }
        )
    }
}
