/*
 * Asks the delegate to open the web UI for the current device, and does nothing outside the
 * Content state.
 */
package com.renvozo.features.devicedetails

class OnWebUIAction(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        val content = viewModel._viewState.value as? DeviceDetailsViewState.Content ?: return
        viewModel.delegate.onOpenWebUI(content.data.id)
    }
}
