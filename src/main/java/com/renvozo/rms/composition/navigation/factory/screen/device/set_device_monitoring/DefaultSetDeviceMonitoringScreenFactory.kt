/*
 * Renders the device monitoring update-period screen from a SetDeviceMonitoringViewModel. Three of
 * its state flows are collected into Compose state and handed to SetDeviceMonitoringScreen inside
 * a Scaffold under an app bar, while user actions go back to the view model through its method
 * references.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.set_device_monitoring

import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.set_monitoring.SetDeviceMonitoringScreenFactory

internal class DefaultSetDeviceMonitoringScreenFactory : SetDeviceMonitoringScreenFactory {
    @Composable
    override fun Compose(viewModel: SetDeviceMonitoringViewModel) {
        // Routes the system back gesture to the same onBack as the app bar's back button, so both
        // exits share one path.
        BackHandler { viewModel.onBack() }

        // Each collected value recomposes this function when its flow emits, so the screen
        // receives the latest params, loading flag and pop-up.
        val paramsState by viewModel.paramsState.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        UnfocusableView {
            Scaffold(
                topBar = {
                    AppBar(
                        title = {
                            AppBarTitle("Set monitoring update period")
                        },
                        navigationButton = {
                            BackNavigationButton { viewModel.onBack() }
                        }
                    )
                }
            ) {
                // Callbacks are bound method references, so the screen calls the view model
                // without wrapper lambdas.
                SetDeviceMonitoringScreen(
                    paramsState = paramsState,
                    isLoading = isLoading,
                    popUp = popUp,
                    onRetry = viewModel::onRetry,
                    onApply = viewModel::onApply,
                    onEstimatedMonthlyDataUsage = viewModel::onEstimatedMonthlyDataUsage,
                    onExplain = viewModel::onExplain
                )
            }
        }
    }
}
