/*
 * Contract for drawing the endpoints tab content from a view model that the calling screen
 * supplies.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.endpoints

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel

interface HubEndpointsTabScreenFactory {
    @Composable
    fun Compose(viewModel: EndpointsViewModel)
}
