package com.renvozo.rms.composition.navigation.screens.hub.details.routes

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface HubRoutesTabScreenFactory {
    @Composable
    fun Compose(viewModel: RoutesViewModel)
}
