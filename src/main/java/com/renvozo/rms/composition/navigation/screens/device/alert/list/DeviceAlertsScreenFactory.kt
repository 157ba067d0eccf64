/*
 * Contract for the composable that draws the alert list from a view model the screen supplies.
 */
package com.renvozo.rms.composition.navigation.screens.device.alert.list

import androidx.compose.runtime.Composable
import com.renvozo.features.devicealerts.DeviceAlertsViewModel

interface DeviceAlertsScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceAlertsViewModel)
}
