/*
 * Declares a composable function that takes a DeviceWiFiViewModel and emits no UI content.
 */
package com.renvozo.rms.composition.presentation.view.device.wifi

import androidx.compose.runtime.Composable
import com.renvozo.features.devicewifi.DeviceWiFiViewModel

@Composable
fun DeviceWiFiView(model: DeviceWiFiViewModel) {


}
