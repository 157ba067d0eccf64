/*
 * Builds the remote mobile device details screen from the view model. It collects six state flows
 * into Compose state and sends the system back gesture to the view model. It then lays out a
 * scaffold whose top bar and body receive those values. When any collected flow emits, this scope
 * recomposes and passes the fresh values down to the app bar and ScreenContent.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.details

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details.RemoteMobileDeviceDetailsScreenFactory

class DefaultRemoteMobileDeviceDetailsScreenFactory : RemoteMobileDeviceDetailsScreenFactory {
    @Composable
    override fun Compose(viewModel: RemoteMobileDeviceDetailsViewModel) {
        // Each `by` delegate reads the State inside this composable, so this scope subscribes to
        // the flow; collectAsState starts from the flow's current value.
        val connectionState by viewModel.connectionState.collectAsState()
        val deviceState by viewModel.deviceState.collectAsState()
        val recentLogsState by viewModel.recentLogsState.collectAsState()
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // While this composable is in composition, system back presses go to viewModel.onBack
        // instead of the default back handling. That matches the app bar's back button.
        BackHandler(onBack = viewModel::onBack)

        UnfocusableView {
            Scaffold(
                topBar = {
                    RemoteMobileDeviceDetailsAppBar(
                        connectionState = connectionState,
                        isLoading = isLoading,
                        viewModel = viewModel,
                    )
                }
            ) { paddingValues ->
                ScreenContent(
                    paddingValues = paddingValues,
                    connectionState = connectionState,
                    isLoading = isLoading,
                    viewModel = viewModel,
                    popUp = popUp,
                    deviceState = deviceState,
                    recentLogsState = recentLogsState,
                    isRefreshing = isRefreshing,
                )
            }
        }
    }
}
