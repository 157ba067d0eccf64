/*
 * Binds one client to a no-argument callback that asks the view model to set it to DHCP.
 */
package com.renvozo.features.vpnhubs.details.clients

class SetClientToDhcpAction(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : () -> Unit {

    override fun invoke() {
        viewModel.setToDHCP(client)
    }
}
