/*
 * Restarts pagination from the first page through the view model's paginator.
 */
package com.renvozo.features.companies.list

private class CompaniesViewModelReloadAction(
    private val viewModel: CompaniesViewModel,
) {

    suspend operator fun invoke() {
        viewModel.paginator.loadInitially()
    }
}
