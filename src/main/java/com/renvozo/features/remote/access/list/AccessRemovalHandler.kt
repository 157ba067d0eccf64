/*
 * Receives the outcome of deleting one remote access and turns it into view model updates: a
 * success passes the removed access and message on, and an error shows a popup.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

/**
 * Handler for access removal operations.
 * Delegates to onSuccessfullyRemoved or shows error popup based on result.
 */
internal class AccessRemovalHandler(
    private val viewModel: RemoteAccessListViewModel,
    private val access: RemoteAccessModel
) : (DeleteRemoteAccess.Result) -> Unit {
    override fun invoke(result: DeleteRemoteAccess.Result) {
        // Cleared before branching so the loading indicator stops on both success and error.
        viewModel._isLoading.value = false

        when (result) {
            is DeleteRemoteAccess.Result.Success -> {
                viewModel.onSuccessfullyRemoved(access, result.message)
            }
            is DeleteRemoteAccess.Result.Error -> {
                viewModel.showErrorPopUp(result.message ?: "Unable to remove access, try again.")
            }
        }
    }
}
