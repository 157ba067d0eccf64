package com.renvozo.features.remote.access.list

/**
 * Loads the initial page of the remote access list after a new access is created.
 */
internal suspend fun loadInitialPageOnNewAccess(viewModel: RemoteAccessListViewModel) {
    // Restarts paging from the first page instead of loading the next one.
    viewModel.paginator.loadInitially()
}
