/*
 * Restarts paginator loading from the start, the same as the click reload.
 */
package com.renvozo.features.reports

internal suspend fun ReportsViewModel.reloadPageOnNewReport() {
    paginator.loadInitially()
}
