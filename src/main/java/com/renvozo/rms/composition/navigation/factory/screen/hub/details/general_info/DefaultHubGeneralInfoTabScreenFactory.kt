/*
 * Builds the hub general-info tab as a column with the view model's pop-up above
 * HubGeneralInfoView, inside a full-size box that can lay a loading overlay on top. The pop-up and
 * loading flag are both read from view-model StateFlows, so a change to either recomposes the tab.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.general_info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.general_info.HubGeneralInfoTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.general_info.HubGeneralInfoView

class DefaultHubGeneralInfoTabScreenFactory : HubGeneralInfoTabScreenFactory {

    @Composable
    override fun Compose(viewModel: GeneralInfoViewModel) {
        val popUp by viewModel.popUp.collectAsState()
        val loading by viewModel.loading.collectAsState()

        // Box draws later children over earlier ones, so the overlay must stay after the Column to
        // cover it; placed before, it would sit underneath.
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )

                HubGeneralInfoView(viewModel)
            }

            // While loading is false the overlay is not composed at all.
            if (loading) {
                OverlayLoadingView()
            }
        }
    }
}
