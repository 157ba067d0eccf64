package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import com.renvozo.features.addhubclient.AddHubClientViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface AddHubClientScreenFactory {
    @Composable
    fun Compose(viewModel: AddHubClientViewModel)
}
