/*
 * Builds the hub endpoints tab as a full-size column that puts the view model's pop-up above
 * HubEndpointsView, so a message shows at the top of the tab and pushes the endpoint content down
 * instead of covering it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.endpoints

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.endpoints.HubEndpointsTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.endpoints.HubEndpointsView

class DefaultHubEndpointsTabScreenFactory : HubEndpointsTabScreenFactory {

    @Composable
    override fun Compose(
        viewModel: EndpointsViewModel,
    ) {
        // Collecting the pop-up StateFlow with collectAsState makes this composable recompose each
        // time the view model emits a new pop-up value.
        val popUp by viewModel.popUp.collectAsState()

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )

            HubEndpointsView(viewModel)
        }
    }
}
