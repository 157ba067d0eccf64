package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import kotlinx.coroutines.launch

/**
 * Handler for tag change operations on a specific access.
 * Performs the tag update operation and notifies the view of the result.
 */
internal class AccessTagsChangeHandler(
    private val currentTags: List<RemoteAccessTag>,
    private val viewModel: RemoteAccessListViewModel,
    private val access: RemoteAccessModel
) : (List<RemoteAccessTag>) -> Unit {
    override fun invoke(newTags: List<RemoteAccessTag>) {
        // List equality is order-sensitive, so the same tags in another order still trigger an
        // update.
        if (currentTags == newTags) return

        // The update runs in the view model's scope, so invoke returns at once.
        viewModel.scope.launch {
            updateAccessTags(viewModel, access, newTags)
        }
    }
}
