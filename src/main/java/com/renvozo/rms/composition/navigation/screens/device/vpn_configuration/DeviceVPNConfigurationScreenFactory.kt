package com.renvozo.rms.composition.navigation.screens.device.vpn_configuration

import androidx.compose.runtime.Composable
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationViewModel

/**
 * Draws the screen for the view model the screen has already resolved.
 */
interface DeviceVPNConfigurationScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceVPNConfigurationViewModel)
}
