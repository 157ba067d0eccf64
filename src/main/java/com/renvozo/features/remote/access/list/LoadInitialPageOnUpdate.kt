package com.renvozo.features.remote.access.list

/**
 * Reloads the remote access list from its initial page after an update.
 */
internal suspend fun loadInitialPageOnUpdate(viewModel: RemoteAccessListViewModel) {
    // Reloads from the first page rather than only the changed item.
    viewModel.paginator.loadInitially()
}
