package com.renvozo.rms.composition.navigation.factory.screen.hub.set_client_static_ip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.client.set_static_ip.SetHubClientStaticIPView

/**
 * The set static IP screen: app bar with back, pop-up, then the form.
 */
class DefaultSetHubClientStaticIPScreenFactory : SetHubClientStaticIPScreenFactory {

    @Composable
    override fun Compose(viewModel: SetHubClientStaticIPViewModel) {
        val popUp by viewModel.popUp.collectAsState()

        TLTScaffold(
            appBar = {
                AppBar(
                    title = `ComposableSingletons$DefaultSetHubClientStaticIPScreenFactoryKt`.title,
                    navigationButton = { BackNavigationButton { viewModel.onBack() } },
                )
            }
        ) {
            Column {
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                SetHubClientStaticIPView(viewModel)
            }
        }
    }
}
