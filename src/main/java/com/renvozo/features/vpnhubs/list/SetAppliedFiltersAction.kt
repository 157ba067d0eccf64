/*
 * Publishes the given applied filters to the view model as Content, reading their filters when
 * invoked rather than when constructed.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

class SetAppliedFiltersAction(
    private val viewModel: VPNHubsViewModel,
    private val appliedFilters: AppliedFilters
) : () -> Unit {
    override fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(appliedFilters.filters)
    }
}
