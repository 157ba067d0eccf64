/*
 * Resets the view model's applied filters state to None when invoked, so no filter stays applied.
 */
package com.renvozo.features.users.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

internal class ClearAppliedFiltersAction(
    private val viewModel: UsersListViewModel
): () -> Unit {
    override operator fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
