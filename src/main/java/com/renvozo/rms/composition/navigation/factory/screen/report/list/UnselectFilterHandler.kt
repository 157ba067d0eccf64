/*
 * A one-argument callback object that hands each FilterValue it receives, unchanged, to the view
 * model's onUnselectFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.reports.ReportsViewModel

internal class UnselectFilterHandler(
    private val viewModel: ReportsViewModel,
) : (FilterValue) -> Unit {

    override fun invoke(filter: FilterValue) {
        viewModel.onUnselectFilter(filter)
    }
}
