/*
 * Clears the applied filters by setting the view model's filter state to None, without reloading.
 */
package com.renvozo.features.companies.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

private class CompaniesViewModelClearFiltersAction(
    private val viewModel: CompaniesViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
