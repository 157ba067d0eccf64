/*
 * Contract for rendering the device location history UI from the view model that
 * DeviceLocationHistoryScreen resolves and hands over.
 */
package com.renvozo.rms.composition.navigation.screens.device.location.history

import androidx.compose.runtime.Composable

import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel

interface DeviceLocationHistoryScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceLocationHistoryViewModel)
}
