/*
 * Runs the given filter action synchronously first, so any reload already sees its change, then,
 * if reloadPage is true, launches the paginator's initial load on the view model's scope.
 */
package com.renvozo.features.vpnhubs.list

import kotlinx.coroutines.launch

class AppliedFiltersUpdateHandler(
    private val viewModel: VPNHubsViewModel
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(reloadPage: Boolean, action: () -> Unit) {
        action()
        if (reloadPage) {
            viewModel.scope.launch { viewModel.paginator.loadInitially() }
        }
    }
}
