/*
 * Refreshes the selection back handler on each emitted boolean and ignores the value itself.
 */
package com.renvozo.features.companies.list

import kotlinx.coroutines.flow.FlowCollector

private class CompaniesViewModelBooleanCollector(
    private val viewModel: CompaniesViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.updateSelectionBackHandler()
    }
}
