/*
 * Builds the device tab of the add-client flow from the view model's state. Loading, search text
 * and pop-up are each collected as Compose state, so any new emission recomposes the screen. A
 * full-size box stacks a column (search field, pop-up, device list) at the top start, with a
 * loading overlay on top. Typing and clearing both go through the single `onSearch` entry point.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices.RMSDevicesView

class DefaultAddDeviceHubClientTabScreenFactory : AddDeviceHubClientTabScreenFactory {

    @Composable
    override fun Compose(viewModel: AddDeviceHubClientViewModel) {
        // `isLoading` and `getSearchField` are method calls that run on every recomposition, while
        // `popUp` is read as a property.
        val isLoading by viewModel.isLoading().collectAsState()
        val searchField by viewModel.getSearchField().collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TLTSearchFieldNew(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    placeholder = "Search Devices",
                    value = searchField,
                    onValueChange = viewModel::onSearch,
                    onClearClick = { viewModel.onSearch("") },
                )
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                )
                // The device list gets the whole view model rather than collected values, so it
                // reads its own state from it.
                RMSDevicesView(viewModel)
            }

            // The overlay is drawn last inside the box, so it sits above the column and covers it
            // while loading is true.
            if (isLoading) OverlayLoadingView()
        }
    }
}
