package com.renvozo.rms.composition.navigation.screens.device.password.manager

import androidx.compose.runtime.Composable
import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerViewModel

/**
 * Contract for drawing the device password manager content from a view model the screen has
 * already fetched and attached.
 */
interface DevicePasswordManagerScreenFactory {

    @Composable
    fun Compose(
        viewModel: DevicePasswordManagerViewModel
    )
}
