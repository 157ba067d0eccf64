/*
 * Starts client removal by showing a confirmation alert for the given client, configured by
 * RemoveClientAlert.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert

internal class RemoveClientAction(
    private val client: VPNClient,
    private val viewModel: ClientsViewModel,
) : () -> Unit {

    override fun invoke() {

        // Device-type clients return early, so no removal alert is ever offered for them.
        if(client.type == VPNClient.Type.DEVICE) return

        viewModel.alert.show(
            alert = Alert(
                configuration = RemoveClientAlert(
                    viewModel = viewModel,
                    client = client,
                )
            )
        )
    }
}
