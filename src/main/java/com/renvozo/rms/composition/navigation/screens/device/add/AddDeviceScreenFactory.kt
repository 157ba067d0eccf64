package com.renvozo.rms.composition.navigation.screens.device.add

import androidx.compose.runtime.Composable
import com.renvozo.features.add_device.AddDeviceViewModel

/**
 * Factory to provide content to the add Device screen.
 *
 * @see AddDeviceScreen
 */
interface AddDeviceScreenFactory {

    /**
     * @param viewModel The view model of the screen.
     */
    @Composable
    fun Compose(viewModel: AddDeviceViewModel)
}
