/*
 * Sets up the confirming button of the enable alert so that a click asks the model to enable the
 * given hub.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class EnableHubButtonInit(
    private val model: VPNHubsViewModel,
    private val hub: Hub
): (Alert.Button) -> Unit {

    override operator fun invoke(button: Alert.Button) {
        button.title = "Enable"
        button.onClick = EnableHubClickAction(model, hub)
    }
}
