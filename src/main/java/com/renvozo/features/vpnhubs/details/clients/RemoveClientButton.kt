/*
 * Marks the alert's Remove button as destructive and sets its click to RemoveClientClick, which
 * asks the view model to remove the client.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert

internal class RemoveClientButton(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : (Alert.Button) -> Unit {

    override fun invoke(button: Alert.Button) {
        button.title = "Remove"
        button.event = Alert.Button.Event.DESTRUCTIVE
        button.onClick = RemoveClientClick(viewModel = viewModel, client = client)
    }
}
