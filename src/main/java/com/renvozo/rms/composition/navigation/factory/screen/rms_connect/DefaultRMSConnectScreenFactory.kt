/*
 * Builds the RMS Connect screen as a Compose scaffold wired to a single RMSConnectViewModel: the
 * menu button calls onOpenDrawer, the add action calls onNewRemoteAccess, and ConnectView draws
 * the body from the same model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.rms_connect

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import com.renvozo.features.connect.RMSConnectViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.rms_connect.RMSConnectScreenFactory
import com.renvozo.rms.composition.presentation.view.rms_connect.ConnectView

class DefaultRMSConnectScreenFactory : RMSConnectScreenFactory {
    @Composable
    override fun Compose(viewModel: RMSConnectViewModel) {
        // The view model comes in as a parameter, so its lifetime and state belong to the caller;
        // this function only forwards method references and the model itself to child composables.
        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "RMS Connect",
                    navigationIcon = {
                        NavigationButton(onClick = viewModel::onOpenDrawer) {
                            // A null contentDescription means the icon supplies no accessibility
                            // label of its own.
                            Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                        }
                    },
                    actions = {
                        ActionButton(onClick = viewModel::onNewRemoteAccess) {
                            Icon(imageVector = Icons.Default.Add, contentDescription = null)
                        }
                    }
                )
            },
            content = {
                ConnectView(model = viewModel)
            }
        )
    }
}
