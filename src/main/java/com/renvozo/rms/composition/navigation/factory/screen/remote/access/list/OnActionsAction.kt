/*
 * Adapts the list view model to a one-argument callback: calling it with a RemoteAccessModel
 * forwards that model to viewModel.onActions.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class OnActionsAction(
    val viewModel: RemoteAccessListViewModel,
) : (RemoteAccessModel) -> Unit {
    override fun invoke(model: RemoteAccessModel) = viewModel.onActions(model)
}
