/*
 * Builds the device Wi-Fi screen as a scaffold with a "Wi-Fi" app bar and a DeviceWiFiView body,
 * both using the same view model. The app bar's back arrow and the system back gesture both call
 * that view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.wifi

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.features.devicewifi.DeviceWiFiViewModel
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.wifi.DeviceWiFiScreenFactory
import com.renvozo.rms.composition.presentation.view.device.wifi.DeviceWiFiView

internal class DefaultDeviceWiFiScreenFactory : DeviceWiFiScreenFactory {
    @Composable
    override fun Compose(viewModel: DeviceWiFiViewModel) {
        // While this screen is composed, system back presses call onBack, so they act the same as
        // the app bar arrow.
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Wi-Fi",
                    navigationIcon = {
                        ArrowBack(viewModel::onBack)
                    },
                )
            },
        ) {
            DeviceWiFiView(viewModel)
        }
    }
}
