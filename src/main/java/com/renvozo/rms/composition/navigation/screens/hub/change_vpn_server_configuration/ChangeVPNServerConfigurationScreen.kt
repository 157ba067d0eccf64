/*
 * Resolves the VPN server configuration view model from the Koin scope this screen holds and
 * passes it to a factory that composes the content.
 */
package com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

internal class ChangeVPNServerConfigurationScreen(
    private val scope: Scope,
    private val factory: ChangeVPNServerConfigurationScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // The lookup runs during composition against the held scope, and attachLifecycle is
        // applied before the factory receives the result.
        val viewModel = getViewModel<ChangeVPNServerConfigurationViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
