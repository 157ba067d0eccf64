/*
 * Forwards a remote access model unchanged to the view model's onViewAllTags, packaged as a
 * function object that can be passed as an item callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListViewAllTagsListener(
    private val viewModel: RemoteAccessListViewModel
) : (RemoteAccessModel) -> Unit {
    override fun invoke(model: RemoteAccessModel) {
        viewModel.onViewAllTags(model)
    }
}
