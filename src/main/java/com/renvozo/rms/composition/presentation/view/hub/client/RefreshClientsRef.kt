/*
 * Holds a view model as a no-argument callback that asks it to refresh the clients on each call.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel

private class RefreshClientsRef(private val viewModel: ClientsViewModel) : Function0<Unit> {
    override fun invoke() = viewModel.onRefresh()
}
