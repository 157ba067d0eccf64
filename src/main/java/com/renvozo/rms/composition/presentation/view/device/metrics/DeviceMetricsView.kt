/*
 * Declares a composable that takes a DeviceMetricsViewModel; its body emits no UI elements.
 */
package com.renvozo.rms.composition.presentation.view.device.metrics

import androidx.compose.runtime.Composable

import com.renvozo.features.devicemetrics.DeviceMetricsViewModel

@Composable
fun DeviceMetricsView(model: DeviceMetricsViewModel) {

}
