/*
 * Runs a filter-state change, then restarts company loading from the first page when reload is
 * true.
 */
package com.renvozo.features.companies.list

private class CompaniesViewModelAppliedFiltersUpdateHandler(
    private val viewModel: CompaniesViewModel,
) : (Boolean, () -> Unit) -> Unit {

    override fun invoke(
        reload: Boolean,
        action: () -> Unit,
    ) {
        action()
        // The reload comes after the action, so it runs with the new filter state already set.
        if (reload) viewModel.getCompaniesInitially()
    }
}
