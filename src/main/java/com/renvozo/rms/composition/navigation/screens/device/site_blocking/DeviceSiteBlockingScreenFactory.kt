/*
 * Declares the one composable hook that draws the device site-blocking screen for the view model
 * it is given.
 */
package com.renvozo.rms.composition.navigation.screens.device.site_blocking

import androidx.compose.runtime.Composable
import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingViewModel

interface DeviceSiteBlockingScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceSiteBlockingViewModel)
}
