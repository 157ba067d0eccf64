/*
 * Builds the hub details top bar as a composable function object. The title comes from
 * HubDetailsTitle, which gets the hub state, duration and view model. The back button forwards to
 * viewModel.onBack. Reading selectedTab.value inside the actions lambda ties the menu to the
 * current tab, so switching tabs recomposes the bar.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.HubDetailsTab
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.composition.compose.button.BackNavigationButton

/**
 * The hub and selectedTab are held as State rather than plain values, so their current values are
 * read during composition and not fixed when the object is built.
 */
internal class HubDetailsAppBar(
    private val hub: State<Hub.State>,
    private val duration: MutableState<String>,
    private val viewModel: HubDetailsViewModel,
    private val selectedTab: State<HubDetailsTab>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppBar(
            title = {
                HubDetailsTitle(
                    hub,
                    duration,
                    viewModel
                )
            },
            navigationButton = {
                BackNavigationButton {
                    viewModel.onBack()
                }
            },
            actions = {
                // The actions menu is only offered on the general tab
                if (selectedTab.value.type == HubDetailsTab.Type.GENERAL) {
                    // The menu button forwards clicks to viewModel.onActions through a bound
                    // method reference. The icon has a null contentDescription, so it carries no
                    // accessibility label of its own.
                    ActionButton(onClick = viewModel::onActions) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        )
    }
}
