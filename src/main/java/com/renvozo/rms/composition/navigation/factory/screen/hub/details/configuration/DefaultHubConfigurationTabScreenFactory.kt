package com.renvozo.rms.composition.navigation.factory.screen.hub.details.configuration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.configuration.HubConfigurationTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.configuration.HubConfigurationView

/**
 * The configuration tab: pop-up, the configuration list and, while DHCP option changes wait for a
 * restart, a restart button over the list's bottom.
 */
class DefaultHubConfigurationTabScreenFactory : HubConfigurationTabScreenFactory {

    @Composable
    override fun Compose(viewModel: ConfigurationViewModel) {
        val popUp by viewModel.popUp.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val pendingDHCPOptionsCount by viewModel.pendingDHCPOptionsCount.collectAsState()

        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )

                HubConfigurationView(
                    viewModel = viewModel,
                    bottomSpacing = if (pendingDHCPOptionsCount != null) 78.dp else 0.dp,
                )
            }

            // Pending DHCP option changes are applied only by a hub restart.
            if (pendingDHCPOptionsCount != null) {
                TLTButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                    text = "Restart hub",
                    onClick = viewModel::onRestartHub,
                )
            }

            if (isLoading) {
                OverlayLoadingView()
            }
        }
    }
}
