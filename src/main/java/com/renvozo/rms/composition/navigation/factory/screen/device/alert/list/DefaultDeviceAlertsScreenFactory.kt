/*
 * Renders the device-alerts screen in the same shape as the create-alert screen: a titled
 * scaffold, a back arrow and system back that both call the view model's onBack, and the alerts
 * view as content.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.alert.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.devicealerts.DeviceAlertsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.alert.list.DeviceAlertsScreenFactory
import com.renvozo.rms.composition.presentation.view.device.alert.list.DeviceAlertsView

internal class DefaultDeviceAlertsScreenFactory : DeviceAlertsScreenFactory {
    @Composable
    override fun Compose(
        viewModel: DeviceAlertsViewModel
    ) {
        BackHandler {
            viewModel.onBack()
        }

        // The app-bar arrow and the BackHandler above call the same onBack, so both exits behave
        // alike; changing only one of them would make them differ.
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Device alerts",
                    navigationIcon = {
                        ArrowBack(onClick = viewModel::onBack)
                    }
                )
            }
        ) { DeviceAlertsView(model = viewModel) }
    }
}
