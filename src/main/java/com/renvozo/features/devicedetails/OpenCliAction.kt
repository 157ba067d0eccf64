/*
 * Opens the CLI for the device only when the current view state is Content; otherwise it does
 * nothing.
 */
package com.renvozo.features.devicedetails

private class OpenCliAction(
    private val model: DeviceDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        val content = model._viewState.value as? DeviceDetailsViewState.Content ?: return
        model.delegate.onOpenCLI(content.data.id)
    }
}
