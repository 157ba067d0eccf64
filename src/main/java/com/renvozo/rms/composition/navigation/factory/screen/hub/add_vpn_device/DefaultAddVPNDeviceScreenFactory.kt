/*
 * Renders the add-VPN-device screen from a single AddVPNDeviceViewModel, which supplies both the
 * title choice and the back callback. The scaffold gets an app bar and hands the body to
 * AddVPNDeviceView. Its bottom padding comes from getImeWithNavigationBarsPadding. System back and
 * the toolbar arrow both end in viewModel.onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_vpn_device

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.add_vpn_device.AddVPNDeviceView

class DefaultAddVPNDeviceScreenFactory: AddVPNDeviceScreenFactory {

    @Composable
    override fun Compose(viewModel: AddVPNDeviceViewModel) {
        // The system back press is intercepted here so it reaches viewModel.onBack, not default
        // navigation.
        BackHandler {
            viewModel.onBack()
        }

        UnfocusableView {
            // When viewModel.addOnExistingHub is true the title reads "Add route", otherwise "Add
            // VPN device"; the content view is the same either way.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        title = {
                            AppBarTitle(
                                title = if (viewModel.addOnExistingHub) "Add route" else "Add VPN device"
                            )
                        },
                        navigationButton = {
                            BackNavigationButton {
                                // This is the same callback the BackHandler above uses, so the
                                // arrow and the system back gesture act identically.
                                viewModel.onBack()
                            }
                        }
                    )
                },

                content = {
                    AddVPNDeviceView(viewModel)
                }
            )
        }
    }
}
