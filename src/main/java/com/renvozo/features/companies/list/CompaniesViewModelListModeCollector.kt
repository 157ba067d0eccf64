/*
 * Refreshes the selection back handler on each emitted list mode and ignores the mode value
 * itself.
 */
package com.renvozo.features.companies.list

import kotlinx.coroutines.flow.FlowCollector

private class CompaniesViewModelListModeCollector(
    private val viewModel: CompaniesViewModel,
) : FlowCollector<CompaniesListMode> {

    override suspend fun emit(mode: CompaniesListMode) {
        viewModel.updateSelectionBackHandler()
    }
}
