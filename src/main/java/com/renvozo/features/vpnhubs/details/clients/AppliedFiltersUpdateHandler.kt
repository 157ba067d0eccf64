/*
 * Runs a filter-change action, then reloads the clients' first page on the view model's scope only
 * when the change flag is true.
 */
package com.renvozo.features.vpnhubs.details.clients

import kotlinx.coroutines.launch

class AppliedFiltersUpdateHandler(private val viewModel: ClientsViewModel) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(changed: Boolean, action: () -> Unit) {
        // The action always runs first, even when nothing changed.
        action()

        if (!changed) {
            return
        }

        viewModel.scope.launch {
            viewModel.paginator.loadInitially()
        }
    }
}
