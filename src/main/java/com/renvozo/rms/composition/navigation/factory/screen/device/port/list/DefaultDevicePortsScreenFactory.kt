/*
 * Builds the device ports screen in Compose: a scaffold with a fixed "Ports" title and a back
 * arrow, with the view model passed to the ports list view as its content.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.port.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.deviceports.DevicePortsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.port.list.DevicePortsScreenFactory
import com.renvozo.rms.composition.presentation.view.device.port.list.DevicePortsView

internal class DefaultDevicePortsScreenFactory :
    DevicePortsScreenFactory {

    @Composable override fun Compose(
        viewModel: DevicePortsViewModel
    ) {
        // Catches the system back press while this screen is composed and sends it, like the
        // arrow, to onBack, so both exits take the same path.
        BackHandler { viewModel.onBack() }
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Ports",
                    navigationIcon = {
                        ArrowBack(viewModel::onBack)
                    }
                )
            },
            content = {
                DevicePortsView(model = viewModel)
            }
        )
    }
}
