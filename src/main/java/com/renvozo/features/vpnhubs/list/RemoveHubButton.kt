/*
 * Makes a destructive "Remove" button for the removal alert.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class RemoveHubButton(
    private val viewModel: VPNHubsViewModel,
    private val hub: Hub
) : Function1<Alert.Button, Unit> {
    override fun invoke(button: Alert.Button) {
        button.title = "Remove"
        button.event = Alert.Button.Event.DESTRUCTIVE
        // A click hands the view model and hub to RemoveHubConfirm, which starts removal.
        button.onClick = RemoveHubConfirm(viewModel, hub)
    }
}
