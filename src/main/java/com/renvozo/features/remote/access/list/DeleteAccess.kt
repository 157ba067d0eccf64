package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

/**
 * Deletes a remote access by ID and handles the result.
 * Shows loading indicator during the operation and processes result via AccessRemovalHandler.
 */
internal suspend fun deleteAccess(viewModel: RemoteAccessListViewModel, accessToRemove: RemoteAccessModel) {
    // Loading stays on until AccessRemovalHandler receives the result; this function never clears
    // it.
    viewModel._isLoading.value = true
    val accessId = accessToRemove.id

    viewModel.deleteRemoteAccess(
        accessId,
        AccessRemovalHandler(viewModel, accessToRemove)
    )
}
