/*
 * Stores the search query and reloads the list from its first page.
 */
package com.renvozo.features.users.invitations

import kotlinx.coroutines.delay

internal suspend fun InvitationsListViewModel.runSearch(query: String) {
    // An empty query skips the 500 ms wait.
    if (query.isNotEmpty()) {
        delay(500)
    }
    this.requestQuery = query
    paginator.loadInitially()
}
