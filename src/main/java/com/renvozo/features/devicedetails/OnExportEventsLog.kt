/*
 * Zero-argument callback that only calls the view model's _exportEventsLog.
 */
package com.renvozo.features.devicedetails

internal class OnExportEventsLog(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._exportEventsLog()
    }
}
