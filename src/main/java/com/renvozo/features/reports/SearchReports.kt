/*
 * Stores the query and reloads the paginator; a non-empty query first waits 500 ms.
 */
package com.renvozo.features.reports

import kotlinx.coroutines.delay

internal suspend fun ReportsViewModel.searchReports(query: String) {
    if (query.isNotEmpty()) {
        delay(500L)
    }
    requestQuery = query
    paginator.loadInitially()
}
