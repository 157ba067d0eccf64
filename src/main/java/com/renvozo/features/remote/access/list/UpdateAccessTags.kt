/*
 * Sends the new tag ids for one access through the view model with loading shown meanwhile, then
 * on success stores the tags locally in id order and refreshes that item, or else shows an error
 * popup.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

internal suspend fun updateAccessTags(
    viewModel: RemoteAccessListViewModel,
    access: RemoteAccessModel,
    newTags: List<RemoteAccessTag>
) {
    viewModel._isLoading.value = true

    val result = viewModel.updateRemoteAccessTags(
        access.id,
        newTags.map { it.id }
    )

    viewModel._isLoading.value = false

    when (result) {
        is UpdateRemoteAccessTags.Result.Success -> {
            // Sorted by id before storing, so for example tag ids 7 and 2 are kept as 2 and 7.
            access.setTags(newTags.sortedWith(RemoteAccessTagIdComparator()))
            viewModel.fetchAndUpdateAccess(access)
            viewModel.showSuccessPopUp("Access updated successfully!")
        }
        is UpdateRemoteAccessTags.Result.Error -> {
            viewModel.showErrorPopUp(result.message ?: "Unable to update access, try again.")
        }
    }
}
