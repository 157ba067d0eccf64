/*
 * Publishes the filters held by the given AppliedFilters as the view model's Content state,
 * replacing whatever applied filters state was there before.
 */
package com.renvozo.features.users.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters

internal class SetAppliedFiltersAction(
    private val viewModel: UsersListViewModel,
    private val filters: AppliedFilters,
): () -> Unit {
    override operator fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.Content(filters.filters)
    }
}
