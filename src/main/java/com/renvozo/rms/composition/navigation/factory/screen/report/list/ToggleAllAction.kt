/*
 * A no-argument callback object that forwards each call to the view model's onToggleAll.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.reports.ReportsViewModel

internal class ToggleAllAction(
    private val viewModel: ReportsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onToggleAll()
    }
}
