/*
 * Click handler that passes the chosen client to the view model's removeClient.
 */
package com.renvozo.features.vpnhubs.details.clients

internal class RemoveClientClick(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : () -> Unit {

    override fun invoke() {
        viewModel.removeClient(client = client)
    }
}
