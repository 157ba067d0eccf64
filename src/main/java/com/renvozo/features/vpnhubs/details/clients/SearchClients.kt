package com.renvozo.features.vpnhubs.details.clients

import kotlinx.coroutines.delay

internal suspend fun searchClients(
    viewModel: ClientsViewModel,
    query: String,
) {
    // Debounce typed queries; an empty query reloads right away
    if (query.isNotEmpty()) {
        delay(500)
    }

    // The query is set before loading, so the first page request uses it.
    viewModel.requestQuery = query
    viewModel.paginator.loadInitially()
}
