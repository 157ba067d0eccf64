/*
 * Contract for drawing the device location UI from a view model that DeviceLocationScreen
 * resolves.
 */
package com.renvozo.rms.composition.navigation.screens.device.location

import androidx.compose.runtime.Composable

import com.renvozo.features.devicelocation.DeviceLocationViewModel

interface DeviceLocationScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceLocationViewModel)
}
