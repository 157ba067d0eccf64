package com.renvozo.rms.composition.navigation.screens.device.update_firmware

import androidx.compose.runtime.Composable
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel

/**
 * Draws the screen for the view model the screen has already resolved.
 */
interface UpdateDeviceFirmwareScreenFactory {
    @Composable
    fun Compose(viewModel: UpdateDeviceFirmwareViewModel)
}
