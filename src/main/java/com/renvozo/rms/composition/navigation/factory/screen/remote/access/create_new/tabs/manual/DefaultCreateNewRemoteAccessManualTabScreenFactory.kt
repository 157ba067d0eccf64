/*
 * Renders the manual-entry tab by showing a shared remote-access form that is bound to the view
 * model's field objects. It collects four flows: network-level-auth visibility, its enabled value,
 * loading and the current pop-up. The pop-up is shown above the form, and the Add button hands
 * submission to `onSubmit`. While loading, an overlay covers the whole tab.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs.manual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual.CreateNewRemoteAccessManualTabScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.CreateNewOrUpdateRemoteAccessManualView

class DefaultCreateNewRemoteAccessManualTabScreenFactory : CreateNewRemoteAccessManualTabScreenFactory {

    @Composable
    override fun Compose(viewModel: CreateOrUpdateRemoteAccessManualViewModel) {
        // Each `collectAsState` recomposes the tab when its flow emits, so the form and the
        // overlay follow view-model state without being called directly.
        val showNetworkLevelAuthOption by viewModel.showNetworkLevelAuthOption.collectAsState()
        val networkLevelAuthEnabled by viewModel.networkLevelAuthEnabled.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // A Box is used so that the loading overlay can be stacked over the column.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                // `weight(1f)` before `verticalScroll` bounds the form to the height left by the
                // pop-up and the button, so the form scrolls while the button stays on screen.
                // Padding placed after the scroll modifier is inside the scrolled content.
                CreateNewOrUpdateRemoteAccessManualView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 8.dp)),
                    devicesSearchField = viewModel.devicesField,
                    name = viewModel.nameField,
                    ip = viewModel.ipField,
                    port = viewModel.portField,
                    protocol = viewModel.protocolField,
                    availableProtocols = viewModel.availableProtocols,
                    showNetworkLevelAuth = showNetworkLevelAuthOption,
                    isNetworkLevelAuthEnabled = networkLevelAuthEnabled,
                    onExplainNetworkLevelAuth = viewModel::onExplainNetworkLevelAuth,
                    onNetworkLevelAuthChanged = viewModel::onNetworkLevelAuthChanged,
                )
                // The button sits outside the scrolling form, so it stays visible however long the
                // form is.
                TLTButton(
                    text = "Add",
                    onClick = viewModel::onSubmit,
                    modifier = Modifier.padding(16.dp)
                )
            }
            // Composed last in the Box, so while `isLoading` is true the overlay is drawn above
            // the form and the button.
            if (isLoading) OverlayLoadingView()
        }
    }
}
