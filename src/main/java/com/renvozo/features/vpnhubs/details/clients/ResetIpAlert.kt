/*
 * Builds the alert that confirms resetting a client's IP address to DHCP, with a restart warning,
 * a Cancel button and a Confirm button set up by ResetIpConfirmButton.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert

internal class ResetIpAlert(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : (Alert) -> Unit {

    override fun invoke(alert: Alert) {
        alert.title = "Do you want to reset IP address to DHCP?"
        alert.message =
            "If online, the VPN server will be automatically restarted upon confirming the IP address reset."
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(ResetIpConfirmButton(viewModel = viewModel, client = client))
        )
    }
}
