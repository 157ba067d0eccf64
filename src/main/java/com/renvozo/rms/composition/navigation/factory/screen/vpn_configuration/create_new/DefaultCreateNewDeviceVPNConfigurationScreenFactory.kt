/*
 * Builds the screen for creating a new device VPN configuration: a scaffold with an app bar titled
 * "New VPN configuration" and the configuration view as content. The system back press and the app
 * bar arrow both call the view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration.create_new

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.presentation.view.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationView

class DefaultCreateNewDeviceVPNConfigurationScreenFactory : CreateNewDeviceVPNConfigurationScreenFactory {
    @Composable
    override fun Compose(viewModel: CreateNewDeviceVPNConfigurationViewModel) {
        // While this composable is shown, BackHandler takes over the system back press, so the
        // view model decides where back goes instead of the activity's default.
        BackHandler(onBack = viewModel::onBack)
        // The same view model instance drives both the app bar's back arrow and the content view.
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "New VPN configuration",
                    navigationIcon = {
                        ArrowBack(onClick = viewModel::onBack)
                    },
                )
            },
            content = {
                CreateNewDeviceVPNConfigurationView(model = viewModel)
            }
        )


    }

}
