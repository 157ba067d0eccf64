/*
 * Builds the device events screen as a scaffold with an "Events" app bar and DeviceEventsView as
 * its body, all driven by one view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.events

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.deviceevents.DeviceEventsViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.events.DeviceEventsScreenFactory
import com.renvozo.rms.composition.presentation.view.device.events.DeviceEventsView

class DefaultDeviceEventsScreenFactory : DeviceEventsScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceEventsViewModel) {
        // Enabled by default, this consumes the system back press, so both it and the app bar
        // arrow route back navigation through viewModel.onBack.
        BackHandler { viewModel.onBack() }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Events",
                    navigationIcon = { ArrowBack(viewModel::onBack) }
                )
            },
            content = { DeviceEventsView(viewModel) },
        )
    }
}
