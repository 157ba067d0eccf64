/*
 * Forwards a tapped remote access model unchanged to the view model's onDetails, packaged as a
 * reusable item callback object.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListDetailsListener(
    private val viewModel: RemoteAccessListViewModel
) : (RemoteAccessModel) -> Unit {
    override fun invoke(model: RemoteAccessModel) {
        viewModel.onDetails(model)
    }
}
