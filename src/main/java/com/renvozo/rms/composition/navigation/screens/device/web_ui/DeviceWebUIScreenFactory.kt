package com.renvozo.rms.composition.navigation.screens.device.web_ui

import androidx.compose.runtime.Composable
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel

/**
 * Draws the screen for the view model the screen has already resolved.
 */
interface DeviceWebUIScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceWebUIViewModel)
}
