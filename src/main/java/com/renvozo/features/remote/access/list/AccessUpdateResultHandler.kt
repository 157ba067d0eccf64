package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

/**
 * Handler for access update operation results.
 * Shows success message and refreshes the specific access item.
 */
internal class AccessUpdateResultHandler(
    private val viewModel: RemoteAccessListViewModel,
    private val access: RemoteAccessModel
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        // A null message falls back to default text, then the item is refetched to show the
        // update.
        viewModel.showSuccessPopUp(message ?: "Remote access updated successfully!")
        viewModel.fetchAndUpdateAccess(access)
    }
}
