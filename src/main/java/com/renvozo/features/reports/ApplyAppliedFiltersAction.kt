/*
 * Publishes the given filters as Content in the view model's applied-filters state when invoked.
 */
package com.renvozo.features.reports

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

internal class ApplyAppliedFiltersAction(
    private val viewModel: ReportsViewModel,
    private val filters: AppliedFilters,
) : () -> Unit {

    override operator fun invoke() {
        // Reads filters.filters at call time, not at construction.
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(filters.filters)
    }
}
