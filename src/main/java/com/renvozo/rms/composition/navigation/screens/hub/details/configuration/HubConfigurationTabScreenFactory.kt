package com.renvozo.rms.composition.navigation.screens.hub.details.configuration

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface HubConfigurationTabScreenFactory {
    @Composable
    fun Compose(viewModel: ConfigurationViewModel)
}
