/*
 * Applies filters, then reloads the paginator from the start when any filter is selected.
 */
package com.renvozo.features.reports

import kotlinx.coroutines.launch

internal class AppliedFiltersUpdateHandler(
    private val viewModel: ReportsViewModel,
) : (Boolean, () -> Unit) -> Unit {

    override operator fun invoke(
        isAnyFilterSelected: Boolean, applyFilters: () -> Unit,
    ) {
        applyFilters()
        // With no filter selected, the filters are still applied but no reload is launched.
        if (isAnyFilterSelected) {
            viewModel.scope.launch {
                viewModel.paginator.loadInitially()
            }
        }
    }
}
