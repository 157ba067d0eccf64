/*
 * Builds the screen for creating a new VPN hub or quick connect from a NewVPNHubViewModel. It
 * reads the view model's type state for the app bar title and lets NewVPNHubView draw the body.
 * The system back gesture and the app bar's back button both end in the view model's onBack.
 * Everything sits inside UnfocusableView.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.create_new

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.create_new.NewVPNHubView

class DefaultCreateNewVPNHubScreenFactory : CreateNewVPNHubScreenFactory {

    @Composable
    override fun Compose(viewModel: NewVPNHubViewModel) {
        // The by delegate reads the collected state, so each new type value recomposes this
        // function and retargets the animated title.
        val type by viewModel.type.collectAsState()

        // Catches the system back gesture so it reaches the view model too; without it, back would
        // skip onBack.
        BackHandler {
            viewModel.onBack()
        }

        UnfocusableView {
            TLTScaffold(
                modifier = Modifier.padding(
                    bottom = getImeWithNavigationBarsPadding(0.dp).value
                ),
                appBar = {
                    AppBar(
                        navigationButton = {
                            BackNavigationButton(
                                onClick = {
                                    viewModel.onBack()
                                },
                            )
                        },
                        title = {
                            AnimatedContent(
                                targetState = type,
                                label = "animation_appbar_title",
                            ) { vpnType ->
                                when (vpnType) {
                                    // Use vpnType here, not the outer type, so the outgoing title
                                    // keeps its old text while it animates out.
                                    VPNType.HUB -> AppBarTitle(title = "New VPN Hub")
                                    VPNType.QUICK_CONNECT -> AppBarTitle(title = "New VPN Quick Connect")
                                }
                            }
                        },
                    )
                }
            ) {
                // Gets the same view model instance, so the title and the body read the same type.
                NewVPNHubView(viewModel)
            }
        }
    }
}
