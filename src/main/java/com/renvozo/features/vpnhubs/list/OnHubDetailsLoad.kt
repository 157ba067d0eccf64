/*
 * Restarts paging with the paginator's initial load, the same body as loadInitiallyAfterNewHub.
 */
package com.renvozo.features.vpnhubs.list

internal suspend fun VPNHubsViewModel.loadInitiallyForHubDetails() {
    paginator.loadInitially()
}
