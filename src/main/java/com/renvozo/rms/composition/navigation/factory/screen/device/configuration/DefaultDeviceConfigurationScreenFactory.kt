/*
 * Builds the device configuration screen: a scaffold whose app bar has a title and a back arrow,
 * wrapped around DeviceConfigurationView, all driven by the single view model passed in. The
 * system back press and the arrow both call viewModel.onBack, so every back action goes through
 * one path.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.configuration

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.features.deviceconfiguration.DeviceConfigurationViewModel
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreenFactory
import com.renvozo.rms.composition.presentation.view.device.configuration.DeviceConfigurationView

internal class DefaultDeviceConfigurationScreenFactory: DeviceConfigurationScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceConfigurationViewModel) {
        // Handle back press
        BackHandler {
            // While this screen is composed, the enabled BackHandler takes the back press, so the
            // view model handles it instead of the activity's default back behaviour.
            viewModel.onBack()
        }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Configure device",
                    navigationIcon = {
                        ArrowBack(
                            onClick = viewModel::onBack,
                        )
                    }
                )
            }
        ) {
            DeviceConfigurationView(viewModel)
        }
    }
}
