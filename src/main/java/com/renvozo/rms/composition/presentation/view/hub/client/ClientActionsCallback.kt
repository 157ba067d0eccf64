/*
 * Turns a view model and one client into a no-argument callback that opens the actions for that
 * client.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.features.vpnhubs.details.clients.VPNClient

private class ClientActionsCallback(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient
) : Function0<Unit> {
    /**
     * The client is fixed when the callback is built, so repeated calls always target the same
     * client.
     */
    override fun invoke() = viewModel.onClientActions(client)
}
