/*
 * Triggers the paginator's initial load and suspends until loadInitially returns.
 */
package com.renvozo.features.vpnhubs.details.clients

internal suspend fun reloadClients(
    viewModel: ClientsViewModel,
) {
    viewModel.paginator.loadInitially()
}
