/*
 * Shows the tab for adding RMS users as hub clients, built from the view model's state. The
 * composable collects three values (the loading flag, the search text and the pop-up), so changes
 * to any of them recompose the screen. Typed text goes to viewModel.onSearch. The pop-up and the
 * user list sit below the search field in a column, and a loading overlay covers everything while
 * loading is true.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users.RMSUsersView

internal class DefaultAddRMSUserHubClientTabScreenFactory :
    AddRMSUserHubClientTabScreenFactory {

    @Composable
    override fun Compose(viewModel: AddRMSUserHubClientViewModel) {
        val isLoading by viewModel.isLoading.collectAsState()

        val searchField by viewModel.searchField.collectAsState()

        val popUp by viewModel.popUp.collectAsState()

        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Clearing calls onSearch with an empty string, so a clear goes through the same
                // path as typing instead of a separate reset.
                TLTSearchFieldNew(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    placeholder = "Search Users",
                    value = searchField,
                    onValueChange = viewModel::onSearch,
                    onClearClick = {
                        viewModel.onSearch("")
                    }
                )

                // There is no top padding here because the field above already adds 8dp below
                // itself.
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
                )

                RMSUsersView(viewModel)
            }

            // The overlay is the Box's last child, so it draws over the column without removing
            // it.
            if (isLoading) {
                OverlayLoadingView()
            }
        }
    }
}
