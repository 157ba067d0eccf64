/*
 * Turns a tab index into the entry at that position in the view model's tabs and passes it to
 * onSelectTab.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import com.renvozo.features.reports.ReportsViewModel

internal class TabSelectionHandler(
    private val viewModel: ReportsViewModel
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        viewModel.onSelectTab(viewModel.tabs[index])
    }
}
