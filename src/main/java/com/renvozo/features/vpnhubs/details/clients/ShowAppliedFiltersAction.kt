/*
 * Publishes the given applied filters as the content of the view model's applied-filters state.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

class ShowAppliedFiltersAction(
    private val viewModel: ClientsViewModel,
    private val appliedFilters: AppliedFilters,
) : () -> Unit {

    override fun invoke() {
        // The filters are read each time this runs, not when the action is built.
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(
            list = appliedFilters.filters,
        )
    }
}
