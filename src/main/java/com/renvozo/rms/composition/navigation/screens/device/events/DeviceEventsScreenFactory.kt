/*
 * Supplies the composable UI that DeviceEventsScreen draws for the model it resolved.
 */
package com.renvozo.rms.composition.navigation.screens.device.events

import androidx.compose.runtime.Composable

import com.renvozo.features.deviceevents.DeviceEventsViewModel

interface DeviceEventsScreenFactory {

    @Composable
    fun Compose(viewModel: DeviceEventsViewModel)
}
