/*
 * Picks the users screen's app bar from the current mode. Selection mode gets a selection title,
 * back navigation and selection actions. Any other mode gets the tab title with its count badge,
 * the drawer button and the invite button. Reading mode.value here recomposes the bar whenever the
 * mode switches.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar

internal class TabsScreenContent(
    private val mode: State<UsersTabsGlobalInfoController.Mode>,
    private val viewModel: UsersTabsViewModel,
    private val selectedTab: State<UsersTab>,
    private val canInvite: State<Boolean>,
) {

    @Composable
    operator fun invoke() {
        when (val mode = mode.value) {
            is UsersTabsGlobalInfoController.Mode.Selection -> {
                AppBar(
                    title = {
                        SelectionTitle(mode)
                    },
                    navigationButton = {
                        BackNavigationContent(viewModel)
                    },
                    actions = {
                        SelectionActions(
                            mode,
                            selectedTab,
                        )
                    },
                )
            }
            else -> {
                AppBar(
                    title = {
                        AppBarTitleContent(selectedTab, this@TabsScreenContent.mode)(this)
                    },
                    navigationButton = {
                        NavigationButtonContent(viewModel)()
                    },
                    actions = {
                        InvitationButtonContent(viewModel, canInvite)(this)
                    },
                )
            }
        }
    }
}
