/*
 * Sets the Confirm button's title and makes its click run SetClientToDhcpAction for the same
 * client and view model.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert

internal class ResetIpConfirmButton(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : (Alert.Button) -> Unit {

    override fun invoke(button: Alert.Button) {
        button.title = "Confirm"
        button.onClick = SetClientToDhcpAction(viewModel = viewModel, client = client)
    }
}
