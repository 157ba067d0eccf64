/*
 * Fills in the removal confirmation alert with a question title, a Cancel button and a Remove
 * button configured by RemoveClientButton for the same client and view model.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert

internal class RemoveClientAlert(
    private val viewModel: ClientsViewModel,
    private val client: VPNClient,
) : (Alert) -> Unit {

    override fun invoke(alert: Alert) {
        alert.title = "Are you sure to remove client?"
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(RemoveClientButton(viewModel = viewModel, client = client)),
        )
    }
}
