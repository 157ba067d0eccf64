/*
 * Reloads the hub list from its first page through the view model's paginator after a successful
 * removal.
 */
package com.renvozo.features.vpnhubs.list

internal class RemoveHubReloadPaginator(private val viewModel: VPNHubsViewModel) {
    suspend operator fun invoke() {
        viewModel.paginator.loadInitially()
    }
}
