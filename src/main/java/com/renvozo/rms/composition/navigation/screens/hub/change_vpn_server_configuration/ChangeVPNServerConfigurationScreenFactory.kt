/*
 * Contract for composing the VPN server configuration content from a view model that the screen
 * has already resolved.
 */
package com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration

import androidx.compose.runtime.Composable
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel

interface ChangeVPNServerConfigurationScreenFactory {
    @Composable
    fun Compose(
        viewModel: ChangeVPNServerConfigurationViewModel
    )
}
