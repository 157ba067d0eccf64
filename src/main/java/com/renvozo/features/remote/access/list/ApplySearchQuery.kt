package com.renvozo.features.remote.access.list

import kotlinx.coroutines.delay

/**
 * Applies a search query to filter the remote access list.
 * Non-empty queries are delayed by 500 ms before being applied.
 */
internal suspend fun applySearchQuery(viewModel: RemoteAccessListViewModel, query: String) {
    // Only non-empty queries wait; clearing the search reloads at once.
    if (query.isNotEmpty()) delay(500L)

    viewModel.requestQuery = query
    viewModel.paginator.loadInitially()
}
