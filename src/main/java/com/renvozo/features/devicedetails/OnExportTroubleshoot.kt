/*
 * Zero-argument callback that only calls the view model's _exportTroubleshoot.
 */
package com.renvozo.features.devicedetails

internal class OnExportTroubleshoot(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._exportTroubleshoot()
    }
}
