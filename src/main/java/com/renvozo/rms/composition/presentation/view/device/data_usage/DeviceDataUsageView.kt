/*
 * Composable that takes a DeviceDataUsageViewModel; as written, its body emits no UI.
 */
package com.renvozo.rms.composition.presentation.view.device.data_usage

import androidx.compose.runtime.Composable
import com.renvozo.features.devicedatausage.DeviceDataUsageViewModel

@Composable
fun DeviceDataUsageView(model: DeviceDataUsageViewModel) {
}
