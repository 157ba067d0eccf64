/*
 * A no-argument callback object that sends an empty query to the view model's onSearch each time
 * it is called.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.reports.ReportsViewModel

internal class ClearSearchAction(
    private val viewModel: ReportsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onSearch("")
    }
}
