/*
 * A no-argument callback object that forwards each call to the view model's onFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.reports.ReportsViewModel

internal class OpenFiltersAction(
    private val viewModel: ReportsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onFilter()
    }
}
