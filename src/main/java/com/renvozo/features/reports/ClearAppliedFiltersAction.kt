/*
 * Resets the view model's applied-filters state to None, dropping any previously applied filter
 * content.
 */
package com.renvozo.features.reports

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

internal class ClearAppliedFiltersAction(
    private val viewModel: ReportsViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
