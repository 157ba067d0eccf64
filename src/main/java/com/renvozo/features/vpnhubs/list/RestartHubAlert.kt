/*
 * Sets up the confirmation alert for restarting a hub. It has a title that quotes the hub's name,
 * a cancel button and a restart button.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class RestartHubAlert(
    private val hub: Hub,
    private val viewModel: VPNHubsViewModel
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Restart \"${hub.name.toUI()}\"?"
        // Cancel comes first in the list, then the restart action that is bound to this hub.
        alert.buttons =
            listOf(
                Alert.Button.Cancel(),
                Alert.Button(
                    RestartHubButton(
                        viewModel,
                        hub
                    )
                )
            )
    }
}
