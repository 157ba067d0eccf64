package com.renvozo.rms.composition.navigation.factory.screen.device.set_device_monitoring

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.setdevicemonitoring.DeviceMonitoringParamsState
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.views.LoadingViewWithOverlay
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.SetDeviceMonitoringView

/**
 * The pop-up above the parameters, and a loading overlay over both while they are applied.
 */
@Composable
internal fun SetDeviceMonitoringScreen(
    paramsState: DeviceMonitoringParamsState,
    isLoading: Boolean,
    popUp: PopUp?,
    onRetry: () -> Unit,
    onApply: () -> Unit,
    onEstimatedMonthlyDataUsage: () -> Unit,
    onExplain: (MonitoringParam) -> Unit,
) {
    Box {
        Column {
            AnimatedPopUp(popUp = popUp)
            SetDeviceMonitoringView(
                state = paramsState,
                onRetry = onRetry,
                onApply = onApply,
                onEstimatedMonthlyDataUsage = onEstimatedMonthlyDataUsage,
                onExplainParam = onExplain,
            )
        }
        if (isLoading) LoadingViewWithOverlay()
    }
}
