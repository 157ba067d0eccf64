package com.renvozo.features.reports

/**
 * Wraps the paginator reload that runs after reports are removed.
 */
class RemoveSelectedReload(
    private val viewModel: ReportsViewModel
) {

    suspend fun reload() {
        // We want to reload the list of reports after removing so it does not contain the removed ones
        viewModel.paginator.loadInitially()
    }
}
