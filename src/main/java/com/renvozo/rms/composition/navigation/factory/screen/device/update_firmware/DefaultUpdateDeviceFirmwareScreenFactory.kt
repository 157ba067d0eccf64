/*
 * Builds the firmware update screen for an UpdateDeviceFirmwareViewModel: a scaffold with an app
 * bar titled "Update firmware", a back button, and UpdateDeviceFirmwareView as its body. The
 * system back press and the app-bar button both call viewModel.onBack(), so the view model decides
 * what going back does.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.update_firmware

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreenFactory
import com.renvozo.rms.composition.presentation.view.device.update_firmware.UpdateDeviceFirmwareView

/**
 * Has no fields, so one instance can build the screen for any view model passed to Compose.
 */
class DefaultUpdateDeviceFirmwareScreenFactory : UpdateDeviceFirmwareScreenFactory {

    @Composable
    override fun Compose(viewModel: UpdateDeviceFirmwareViewModel) {
        BackHandler { viewModel.onBack() }
        // The bottom padding is the Dp that getImeWithNavigationBarsPadding(0.dp) returns, read
        // through its value property.
        TLTScaffold(
            modifier = Modifier.padding(
                bottom =
                    getImeWithNavigationBarsPadding(0.dp)
                        .value
            ),
            appBar = {
                AppBar(
                    title = { AppBarTitle("Update firmware") },
                    navigationButton = {
                        BackNavigationButton { viewModel.onBack() }
                    },
                )
            },
            content = { UpdateDeviceFirmwareView(viewModel) }
        )
    }
}
