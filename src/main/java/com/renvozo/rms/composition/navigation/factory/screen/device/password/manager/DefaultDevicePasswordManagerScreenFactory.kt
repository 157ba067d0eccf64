/*
 * Builds the password manager screen from a view model: a scaffold whose app bar back arrow,
 * "Summary" action and the system back gesture all call into the view model, with a body drawn by
 * DevicePasswordManagerView from that same model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.password.manager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.navigation.screens.device.password.manager.DevicePasswordManagerScreenFactory
import com.renvozo.rms.composition.presentation.view.device.password.manager.DevicePasswordManagerView

/**
 * Keeps no state of its own, so each recomposition draws the screen only from the view model
 * passed in.
 */
class DefaultDevicePasswordManagerScreenFactory : DevicePasswordManagerScreenFactory {

    @Composable
    override fun Compose(viewModel: DevicePasswordManagerViewModel) {
        // Catches system back so it reaches onBack just like the arrow does, instead of the
        // default back handling.
        BackHandler {
            viewModel.onBack()
        }
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Password manager",
                    navigationIcon = {
                        ArrowBack(onClick = viewModel::onBack)
                    },
                    actions = {
                        RMSTextButton(
                            modifier = Modifier
                                .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                            text = "Summary",
                            onClick = viewModel::onSummary
                        )
                    }
                )
            },
            content = {
                DevicePasswordManagerView(model = viewModel)
            }
        )
    }
}
