/*
 * Publishes a chosen set of filters as the view model's applied-filters content when invoked.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

internal class ApplyAppliedFiltersAction(
    private val viewModel: InvitationsListViewModel,
    private val appliedFilters: AppliedFilters
) : () -> Unit {
    override fun invoke() {
        // Each call replaces the current state with the filters held by this action at
        // construction.
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(appliedFilters.filters)
    }
}
