/*
 * Fills in a confirmation alert for enabling one hub, with a cancel button and an enable button
 * set up with the same hub and model.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class EnableHubAlertInit(
    private val hub: Hub,
    private val model: VPNHubsViewModel
): (Alert) -> Unit {

    override operator fun invoke(alert: Alert) {
        alert.title = "Enable \"${hub.name.toUI()}\"?"
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(EnableHubButtonInit(model, hub))
        )
    }
}
