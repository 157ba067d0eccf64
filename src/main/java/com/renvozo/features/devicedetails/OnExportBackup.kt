/*
 * Zero-argument callback that only calls the view model's _exportBackup.
 */
package com.renvozo.features.devicedetails

internal class OnExportBackup(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._exportBackup()
    }
}
