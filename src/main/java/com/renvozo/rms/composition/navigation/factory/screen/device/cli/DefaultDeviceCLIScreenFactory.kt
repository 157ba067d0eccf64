package com.renvozo.rms.composition.navigation.factory.screen.device.cli

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.device_cli.DeviceCLIViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.cli.DeviceCLIScreenFactory
import com.renvozo.rms.composition.presentation.view.device.cli.DeviceCLIView

class DefaultDeviceCLIScreenFactory : DeviceCLIScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceCLIViewModel) {
        // System back and the app bar button both go through the view model.
        BackHandler { viewModel.onBack() }
        TLTScaffold(
            appBar = {
                AppBar(
                    title = appBarTitle,
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    },
                )
            },
            content = { DeviceCLIView(viewModel) }
        )
    }
}
