/*
 * Clears any applied filters by setting the state to None.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

internal class ResetAppliedFiltersAction(private val viewModel: InvitationsListViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
