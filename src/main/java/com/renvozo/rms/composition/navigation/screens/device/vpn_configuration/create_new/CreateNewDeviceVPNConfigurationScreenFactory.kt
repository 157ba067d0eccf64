package com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel

/**
 * Draws the screen for the view model the screen has already resolved.
 */
interface CreateNewDeviceVPNConfigurationScreenFactory {
    @Composable
    fun Compose(viewModel: CreateNewDeviceVPNConfigurationViewModel)
}
