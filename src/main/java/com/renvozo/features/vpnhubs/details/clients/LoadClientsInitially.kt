/*
 * Delegates to the paginator's initial load and suspends until that call returns.
 */
package com.renvozo.features.vpnhubs.details.clients

suspend fun ClientsViewModel.loadClientsInitially() {
    paginator.loadInitially()
}
