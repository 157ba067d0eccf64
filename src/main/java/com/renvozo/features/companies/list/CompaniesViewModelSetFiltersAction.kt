/*
 * Stores the given filters as the applied filter state, wrapped in Content. No loading is started
 * here.
 */
package com.renvozo.features.companies.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

private class CompaniesViewModelSetFiltersAction(
    private val viewModel: CompaniesViewModel,
    private val appliedFilters: AppliedFilters,
) : () -> Unit {

    override fun invoke() {
        // Only the filters list is carried over, not the whole AppliedFilters object.
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(
            appliedFilters
                .filters,
        )
    }
}
