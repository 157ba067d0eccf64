package com.renvozo.rms.composition.navigation.screens.hub.list

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface VPNHubsScreenFactory {
    @Composable
    fun Compose(viewModel: VPNHubsViewModel)
}
