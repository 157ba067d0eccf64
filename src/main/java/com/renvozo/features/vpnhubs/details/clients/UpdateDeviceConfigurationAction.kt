/*
 * Asks the view model to update the configuration and certificates for a client, but only when its
 * type is DEVICE.
 */
package com.renvozo.features.vpnhubs.details.clients

internal class UpdateDeviceConfigurationAction(
    private val client: VPNClient,
    private val viewModel: ClientsViewModel,
) : () -> Unit {

    override fun invoke() {
        if(client.type != VPNClient.Type.DEVICE) return
        viewModel.updateVPNDeviceConfigurationAndCertificates(client = client)
    }
}
