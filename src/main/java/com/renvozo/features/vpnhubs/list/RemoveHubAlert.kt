/*
 * Builds the alert that confirms removing a hub, with the hub's display name quoted in the title.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class RemoveHubAlert(
    private val hub: Hub,
    private val viewModel: VPNHubsViewModel
) : Function1<Alert, Unit> {
    override fun invoke(alert: Alert) {
        alert.title = "Remove \"${hub.name.toUI()}\"?"
        // Cancel comes first; only the second button gets the view model and hub needed to start
        // removal.
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(
                configuration = RemoveHubButton(viewModel, hub)
            )
        )
    }
}
