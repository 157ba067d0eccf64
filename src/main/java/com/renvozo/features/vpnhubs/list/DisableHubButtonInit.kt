/*
 * Sets up the confirming button of the disable alert so that a click starts disabling the given
 * hub through the model.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class DisableHubButtonInit(
    private val model: VPNHubsViewModel,
    private val hub: Hub
): (Alert.Button) -> Unit {

    override operator fun invoke(button: Alert.Button) {
        button.title = "Disable"
        button.onClick = DisableHubClickAction(model, hub)
    }
}
