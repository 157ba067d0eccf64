/*
 * Lays out the custom-user tab of the add-client flow as a top-aligned column: an animated pop-up
 * driven by the view model's pop-up state, then the tab's view bound to the same view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.renvozo.features.addhubclient.customuser.AddCustomUserHubClientViewModel
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.add_client.custom_user.AddCustomUserHubClientView

class DefaultAddCustomUserHubClientTabScreenTabFactory : AddCustomUserHubClientTabScreenFactory {

    @Composable
    override fun Compose(viewModel: AddCustomUserHubClientViewModel) {
        // Collected as state so the column recomposes each time the view model emits a new pop-up
        // value.
        val popUp by viewModel.popUp.collectAsState()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // First in the column, so it sits above the view; the padding insets it 16dp at both
            // sides and 8dp below.
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            )

            AddCustomUserHubClientView(
                viewModel = viewModel,
            )
        }
    }
}
