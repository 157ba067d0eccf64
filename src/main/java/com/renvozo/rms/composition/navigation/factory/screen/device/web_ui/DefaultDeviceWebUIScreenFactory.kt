package com.renvozo.rms.composition.navigation.factory.screen.device.web_ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreenFactory
import com.renvozo.rms.composition.presentation.view.device.web_ui.DeviceWebUIView

class DefaultDeviceWebUIScreenFactory : DeviceWebUIScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceWebUIViewModel) {
        // System back and the app bar button both go through the view model.
        BackHandler { viewModel.onBack() }
        TLTScaffold(
            appBar = {
                AppBar(
                    title = deviceWebUITitle,
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    },
                )
            },
            content = { DeviceWebUIView(viewModel) }
        )
    }
}
