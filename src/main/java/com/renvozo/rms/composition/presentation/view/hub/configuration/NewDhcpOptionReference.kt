/*
 * Turns the view model's new-DHCP-option handler into a no-argument function that forwards each
 * call to it.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel

internal class NewDhcpOptionReference(
    private val receiver: ConfigurationViewModel
) : () -> Unit {
    override operator fun invoke() {
        receiver.onNewDHCPOption()
    }
}
