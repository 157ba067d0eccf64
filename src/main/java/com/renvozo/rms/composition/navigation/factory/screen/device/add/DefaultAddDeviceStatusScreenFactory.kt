/*
 * Builds the Compose screen for the add-device status step from a view model supplied by the
 * caller. The system back gesture and the app bar's back button both call the view model's onBack,
 * so each back path ends in the same handler. The app bar's explanation action calls
 * onExplainView, and the body is left to AddDeviceStatusView with the same view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.add

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceStatusScreenFactory
import com.renvozo.rms.composition.presentation.view.device.add.AddDeviceStatusView

class DefaultAddDeviceStatusScreenFactory :
    AddDeviceStatusScreenFactory {
    @Composable
    override fun Compose(
        viewModel: AddDeviceStatusViewModel
    ) {
        // While this composable is in composition, this replaces the default system back handling,
        // so leaving the screen depends on what onBack does.
        BackHandler {
            viewModel.onBack()
        }

        // navigationBarsPadding insets the whole scaffold so its content stays clear of the system
        // navigation bar.
        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = {
                        Text(
                            text = stringResource(
                                R.string.status
                            ),
                            textAlign = TextAlign.Center,
                        )
                    },
                    navigationButton = {
                        BackNavigationButton(
                            onClick = viewModel::onBack
                        )
                    },
                    actions = {
                        ExplanationActionButton(
                            onExplain = viewModel::onExplainView
                        )
                    }
                )
            }
        ) {
            AddDeviceStatusView(
                viewModel = viewModel
            )
        }
    }
}
