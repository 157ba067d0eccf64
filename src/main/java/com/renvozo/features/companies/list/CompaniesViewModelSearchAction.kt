/*
 * Waits before applying a non-empty search query, stores it, then reloads the list from the first
 * page.
 */
package com.renvozo.features.companies.list

import kotlinx.coroutines.delay

internal class CompaniesViewModelSearchAction(
    private val viewModel: CompaniesViewModel,
    private val query: String,
) {

    suspend operator fun invoke() {
        // An empty query skips the 500 ms wait, so clearing the search reloads at once.
        if (query.isNotEmpty()) delay(500L)
        viewModel.requestQuery = query
        viewModel.paginator.loadInitially()
    }
}
