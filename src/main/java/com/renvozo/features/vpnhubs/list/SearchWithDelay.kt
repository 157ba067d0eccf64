package com.renvozo.features.vpnhubs.list

import kotlinx.coroutines.delay

internal suspend fun VPNHubsViewModel.searchWithDelay(query: String) {
    // Debounce non-empty queries; an empty query reloads immediately
    if (query.isNotEmpty()) {
        delay(500)
    }

    // Assigned only after the 500 ms wait, so cancelling during it keeps the old query.
    requestQuery = query

    paginator.loadInitially()
}
