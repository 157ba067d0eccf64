package com.renvozo.rms.composition.navigation.screens.device.details

import androidx.compose.runtime.Composable
import com.renvozo.features.devicedetails.DeviceDetailsViewModel

/**
 * Draws the device details; the screen handles view model lookup and lifecycle.
 */
interface DeviceDetailsScreenFactory {

    @Composable
    fun Compose(viewModel: DeviceDetailsViewModel)
}
