/*
 * Draws the device ports UI from a view model that DevicePortsScreen prepares.
 */
package com.renvozo.rms.composition.navigation.screens.device.port.list

import androidx.compose.runtime.Composable

import com.renvozo.features.deviceports.DevicePortsViewModel

interface DevicePortsScreenFactory {
    @Composable
    fun Compose(viewModel: DevicePortsViewModel)
}
