/*
 * Sets up an alert button as a destructive Remove action. Clicking it asks the view model to
 * delete the given DHCP option.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.Alert

class DeleteButtonConfig(
    private val viewModel: ConfigurationViewModel,
    private val option: DHCPOption,
) : (Alert.Button) -> Unit {
    override fun invoke(button: Alert.Button) {
        button.title = "Remove"
        button.event = Alert.Button.Event.DESTRUCTIVE
        button.onClick = {
            viewModel.delete(option)
        }
    }
}
