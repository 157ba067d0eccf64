/*
 * Renders the device details screen from a DeviceDetailsViewModel, collecting its state flows into
 * Compose state and sending user input back to it. The system back gesture and the app bar back
 * button both call onNavigateBack. The app bar's actions button shows only while the view state is
 * Content, and it is enabled only when nothing is loading and actionsEnabled is true. The body
 * stacks the details view, two pop-ups and a loading overlay in one Box, where later children draw
 * over earlier ones.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.DeviceDetailsViewState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreenFactory
import com.renvozo.rms.composition.presentation.view.device.details.DeviceDetailsView

internal class DefaultDeviceDetailsScreenFactory : DeviceDetailsScreenFactory {

    @Composable
    override fun Compose(viewModel: DeviceDetailsViewModel) {
        // While this composable is in composition, BackHandler takes the system back press, so it
        // goes to the view model instead of the default back handling.
        BackHandler {
            viewModel.onNavigateBack()
        }

        // Each collectAsState subscribes to one view model flow, and a new value recomposes only
        // the code that reads it.
        val viewState by viewModel.viewState.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val devicePopUp by viewModel.deviceActionPopUp.collectAsState()
        val actionsEnabled by viewModel.actionsEnabled.collectAsState()

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = { Text(text = stringResource(R.string.title_device_details)) },
                    navigationButton = { BackNavigationButton { viewModel.onNavigateBack() } },
                    actions = {
                        if (viewState is DeviceDetailsViewState.Content) {
                            // With isLoading false and actionsEnabled true the button is enabled,
                            // and if either one changes it turns disabled.
                            ActionButton(
                                onClick = viewModel::onDeviceActions,
                                enabled = !isLoading && actionsEnabled,
                                icon = { Icon(painter = painterResource(R.drawable.ic_expand), contentDescription = null) },
                            )
                        }
                    },
                )
            },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // This view is drawn first in the Box, so the pop-ups and the overlay draw on
                    // top of it.
                    DeviceDetailsView(model = viewModel)

                    // The view model's pop-up above the pop-up of the running device action.
                    Column(modifier = Modifier.align(Alignment.TopCenter)) {
                        AnimatedPopUp(popUp = popUp)
                        AnimatedPopUp(popUp = devicePopUp)
                    }

                    // This overlay is drawn last, so while loading it covers both the details view
                    // and the pop-ups.
                    if (isLoading) {
                        OverlayLoadingView()
                    }
                }
            },
        )
    }
}
