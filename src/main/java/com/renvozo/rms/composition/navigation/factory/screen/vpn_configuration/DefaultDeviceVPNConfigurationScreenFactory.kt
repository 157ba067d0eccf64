/*
 * Builds the device VPN configuration screen as a scaffold with a titled app bar over the
 * configuration view. System back and the arrow button both call the view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.presentation.view.device.vpn_configuration.DeviceVPNConfigurationView

internal class DefaultDeviceVPNConfigurationScreenFactory :
    DeviceVPNConfigurationScreenFactory {

    @Composable
    override fun Compose(
        viewModel: DeviceVPNConfigurationViewModel
    ) {
        // With no enabled argument the handler stays active, so every system back press on this
        // screen goes to onBack instead of the default back action.
        BackHandler {
            viewModel.onBack()
        }
        TLTScaffold(appBar = {
            TLTAppBar(title = "VPN configuration", navigationIcon = {
                ArrowBack(onClick = viewModel::onBack)
            })
        }) {
            DeviceVPNConfigurationView(model = viewModel)
        }
    }

}
