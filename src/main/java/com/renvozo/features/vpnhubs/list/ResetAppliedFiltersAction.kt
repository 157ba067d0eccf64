/*
 * Clears the applied filters by setting the view model's filter state to None.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.filtersnew.shared.AppliedFiltersState

class ResetAppliedFiltersAction(
    private val viewModel: VPNHubsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._appliedFiltersState.value = AppliedFiltersState.None
    }
}
