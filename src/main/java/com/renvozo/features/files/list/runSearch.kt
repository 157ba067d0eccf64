/*
 * Sets the request query, then reloads the paginator from its initial load; empty queries skip the
 * wait.
 */
package com.renvozo.features.files.list

import kotlinx.coroutines.delay

internal suspend fun FilesViewModel.runSearch(query: String) {
    // Debounce non-empty queries before reloading
    if (query.isNotEmpty()) delay(500)
    requestQuery = query
    paginator.loadInitially()
}
