/*
 * Wraps the list view model as a no-argument callback whose every call goes straight to
 * viewModel.onExplainNetworkLevelAuthentication.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class OnExplainNetworkLevelAuthenticationAction(
    val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onExplainNetworkLevelAuthentication()
}
