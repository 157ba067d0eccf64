/*
 * Restarts the paginator's loading from the start for the view model.
 */
package com.renvozo.features.reports

internal suspend fun ReportsViewModel.reloadPageOnClick() {
    paginator.loadInitially()
}
