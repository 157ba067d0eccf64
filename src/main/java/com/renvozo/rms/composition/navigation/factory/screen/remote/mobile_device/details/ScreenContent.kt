package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionRecentAccessLogsState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceState
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.details.RemoteMobileDeviceDetailsView

/**
 * Body of the mobile device details screen: the pop-up above the details, and a loading overlay on
 * top of both while an action runs.
 */
@Composable
internal fun ScreenContent(
    paddingValues: PaddingValues,
    connectionState: RemoteMobileDeviceConnectionState,
    isLoading: Boolean,
    viewModel: RemoteMobileDeviceDetailsViewModel,
    popUp: PopUp?,
    deviceState: RemoteMobileDeviceState,
    recentLogsState: RemoteMobileDeviceConnectionRecentAccessLogsState,
    isRefreshing: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        Column {
            AnimatedPopUp(popUp = popUp, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
            RemoteMobileDeviceDetailsView(
                connectionState = connectionState,
                deviceState = deviceState,
                recentLogsState = recentLogsState,
                onViewAllLogs = viewModel::onViewAllLogs,
                onLogDetails = viewModel::onLogDetails,
                refreshing = isRefreshing,
                onRefresh = viewModel::onRefresh,
            )
        }
        if (isLoading) {
            OverlayLoadingView()
        }
    }
}
