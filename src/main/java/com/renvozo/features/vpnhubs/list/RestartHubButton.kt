/*
 * Sets up the alert's restart button. Its title is fixed, and clicking it enables the hub again
 * through the view model.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.Hub

internal class RestartHubButton(private val viewModel: VPNHubsViewModel, private val hub: Hub) : (Alert.Button) -> Unit {
    override fun invoke(button: Alert.Button) {
        button.title = "Restart"
        button.onClick =
            RestartHubEnable(
                viewModel,
                hub
            )
    }
}
