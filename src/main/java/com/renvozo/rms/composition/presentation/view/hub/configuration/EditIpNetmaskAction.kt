/*
 * Turns the view model's IP-and-netmask edit handler into a no-argument function; IpNetmaskItem
 * uses it as the edit icon's click handler.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel

internal class EditIpNetmaskAction(private val viewModel: ConfigurationViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onEditIPAndNetmask()
    }
}
