/*
 * Declares the one composable hook that draws the device monitoring screen for the view model it
 * is given.
 */
package com.renvozo.rms.composition.navigation.screens.device.set_monitoring

import androidx.compose.runtime.Composable
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringViewModel

interface SetDeviceMonitoringScreenFactory {
    @Composable
    fun Compose(viewModel: SetDeviceMonitoringViewModel)
}
