/*
 * Recomputes the selection back handler whenever the list mode emits, whatever mode arrives.
 */
package com.renvozo.features.reports

import kotlinx.coroutines.flow.FlowCollector

internal class ReportsListModeCollector(
    private val viewModel: ReportsViewModel,
) : FlowCollector<ReportsListMode> {

    override suspend fun emit(value: ReportsListMode) {
        viewModel.updateSelectionBackHandler()
    }
}
