/*
 * Clears the applied filters for the clients list by setting their state to None.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

class ResetAppliedFiltersAction(private val viewModel: ClientsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
