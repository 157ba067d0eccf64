/*
 * Builds the device data usage screen as a scaffold with a titled app bar, whose content is drawn
 * by DeviceDataUsageView from the same view model. Both the system back press and the app bar
 * arrow call the view model's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.data_usage

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.devicedatausage.DeviceDataUsageViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.data_usage.DeviceDataUsageScreenFactory
import com.renvozo.rms.composition.presentation.view.device.data_usage.DeviceDataUsageView

class DefaultDeviceDataUsageScreenFactory : DeviceDataUsageScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceDataUsageViewModel) {
        // Without this handler, the system back press would bypass the view model and not reach
        // onBack like the arrow does.
        BackHandler { viewModel.onBack() }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Data usage",
                    navigationIcon = { ArrowBack { viewModel.onBack() } }
                )
            }
        ) {
            // Gets the same view model instance that was passed to Compose.
            DeviceDataUsageView(viewModel)
        }
    }
}
