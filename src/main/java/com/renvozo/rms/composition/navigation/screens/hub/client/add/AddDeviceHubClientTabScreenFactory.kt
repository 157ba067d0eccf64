package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface AddDeviceHubClientTabScreenFactory {
    @Composable
    fun Compose(viewModel: AddDeviceHubClientViewModel)
}
