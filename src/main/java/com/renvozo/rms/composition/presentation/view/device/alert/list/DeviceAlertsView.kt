package com.renvozo.rms.composition.presentation.view.device.alert.list

import androidx.compose.runtime.Composable
import com.renvozo.features.devicealerts.DeviceAlertsViewModel

/**
 * Device alert list view
 */
@Composable
fun DeviceAlertsView(model: DeviceAlertsViewModel) {

}
