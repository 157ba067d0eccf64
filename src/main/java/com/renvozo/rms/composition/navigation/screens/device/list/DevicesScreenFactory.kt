/*
 * Rendering contract that DevicesScreen calls with its already resolved DevicesViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.device.list

import androidx.compose.runtime.Composable
import com.renvozo.features.devices.DevicesViewModel

interface DevicesScreenFactory {

    @Composable
    fun Compose(viewModel: DevicesViewModel)
}
