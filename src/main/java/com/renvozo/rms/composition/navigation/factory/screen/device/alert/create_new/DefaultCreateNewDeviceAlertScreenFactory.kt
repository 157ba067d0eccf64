/*
 * Renders the create-alert screen for a given view model: a scaffold whose app bar shows a back
 * arrow, with the view model's content view as the body and every back action routed to onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.alert.create_new

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicealert.CreateNewDeviceAlertViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.device.alert.create_new.CreateNewDeviceAlertScreenFactory
import com.renvozo.rms.composition.presentation.view.device.alert.create_new.CreateNewDeviceAlertView

internal class DefaultCreateNewDeviceAlertScreenFactory : CreateNewDeviceAlertScreenFactory {
    @Composable
    override fun Compose(
        viewModel: CreateNewDeviceAlertViewModel
    ) {
        // While this composable is in composition, the system back press is consumed here instead
        // of popping the default back stack, so leaving the screen is decided by onBack.
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Create alert",
                    navigationIcon = {
                        ArrowBack(onClick = viewModel::onBack)
                    }
                )
            }
        ) { CreateNewDeviceAlertView(model = viewModel) }
    }
}
