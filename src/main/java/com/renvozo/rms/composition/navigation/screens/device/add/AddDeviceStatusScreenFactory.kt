package com.renvozo.rms.composition.navigation.screens.device.add

import androidx.compose.runtime.Composable
import com.renvozo.features.add_device.status.AddDeviceStatusViewModel

/**
 * Factory to provide content to the add Device status screen.
 *
 * @see AddDeviceStatusScreen
 */
interface AddDeviceStatusScreenFactory {

    /**
     * @param viewModel The view model of the screen.
     */
    @Composable
    fun Compose(viewModel: AddDeviceStatusViewModel)
}
