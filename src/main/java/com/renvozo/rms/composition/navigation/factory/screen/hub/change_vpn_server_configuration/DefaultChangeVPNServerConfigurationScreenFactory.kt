/*
 * Builds the VPN server configuration screen from the given view model: a scaffold whose app bar
 * holds a fixed title and a back button, with ChangeVPNServerConfigurationView as its content. The
 * factory keeps no state of its own, so all screen state lives in the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.change_vpn_server_configuration

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationView

/**
 * The title and back action are chosen here; system back and the app bar button both go to the
 * view model.
 */
internal class DefaultChangeVPNServerConfigurationScreenFactory : ChangeVPNServerConfigurationScreenFactory {
    @Composable
    override fun Compose(viewModel: ChangeVPNServerConfigurationViewModel) {
        // Registered while this screen is composed, so the handler takes over system back and
        // leaving the screen depends only on what onBack does.
        BackHandler { viewModel.onBack() }
        // The title is a literal string rather than a resource, so it is not localised.
        TLTScaffold(
            appBar = {
                AppBar(
                    title = { AppBarTitle("Change configuration") },
                    navigationButton = { BackNavigationButton(onClick = { viewModel.onBack() }) }
                )
            },
            content = { ChangeVPNServerConfigurationView(viewModel) }
        )
    }
}
