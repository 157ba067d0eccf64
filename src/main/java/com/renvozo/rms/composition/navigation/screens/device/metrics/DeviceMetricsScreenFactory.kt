/*
 * Renders device metrics from the view model that DeviceMetricsScreen resolves and passes in.
 */
package com.renvozo.rms.composition.navigation.screens.device.metrics

import androidx.compose.runtime.Composable
import com.renvozo.features.devicemetrics.DeviceMetricsViewModel

interface DeviceMetricsScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceMetricsViewModel)
}
