/*
 * Fills in a confirmation alert for disabling one hub, with the hub's name quoted in the title, a
 * cancel button, and a disable button set up with the same hub and model.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class DisableHubAlertInit(
    private val hub: Hub,
    private val model: VPNHubsViewModel
): (Alert) -> Unit {

    override operator fun invoke(alert: Alert) {
        alert.title = "Disable \"${hub.name.toUI()}\"?"
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(DisableHubButtonInit(model, hub))
        )
    }
}
