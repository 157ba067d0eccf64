/*
 * Restarts the view model's paging by calling the paginator's initial load.
 */
package com.renvozo.features.vpnhubs.list

internal suspend fun VPNHubsViewModel.loadInitiallyAfterNewHub() {
    paginator.loadInitially()
}
