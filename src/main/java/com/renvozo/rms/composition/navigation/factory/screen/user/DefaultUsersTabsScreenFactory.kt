/*
 * Builds the users screen: a scaffold whose top bar comes from the view model's mode, selection
 * and invite state, and whose body is a tab row above a navigation host. The row and the host
 * share one remembered nav controller and both key off each tab's type. The type supplies the
 * route string the host registers and the title the row shows. Selection state lives in
 * UsersTabsViewModel, and the tab row hands clicks to UsersTabsSelect together with the view
 * model's select function and the controller.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreenFactory

/**
 * Each route names one NavHost destination, so every tab type needs its own distinct string.
 */
internal val UsersTab.Type.route: String
    get() = when (this) {
        UsersTab.Type.USER_LIST -> "users_tab"
        UsersTab.Type.INVITATIONS -> "invitations_tab"
    }

/**
 * Titles appear in the row in the same order as the view model's tab list.
 */
internal val UsersTab.Type.title: String
    get() = when (this) {
        UsersTab.Type.USER_LIST -> "Users"
        UsersTab.Type.INVITATIONS -> "Invitations"
    }

/**
 * Icon lambdas typed as no-argument composables so they can be passed straight into a slot; the
 * content description is the label accessibility services read.
 */
internal val drawerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.hamburger),
        contentDescription = "Drawer"
    )
}

internal val inviteUserIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Invite new user"
    )
}

/**
 * Holds no state of its own; all selection and mode state is read from the view model's flows.
 */
class DefaultUsersTabsScreenFactory : UsersTabsScreenFactory {

    @Composable
    override fun Compose(viewModel: UsersTabsViewModel) {
        // One nav controller is shared by the tab row and the tab content, so both act on the
        // same navigation state.
        val controller = rememberNavController()
        // Kept as State objects rather than plain values, so TabsScreenContent reads the current
        // values itself.
        val _selectedTab = viewModel.selectedTab.collectAsState()
        val _canInvite = viewModel.canInvite.collectAsState()
        val _mode = viewModel.mode.collectAsState()

        // Enabled only in selection mode, where back goes to selectionBackHandler; in list mode
        // the handler is off and back falls through to the next handler in line.
        BackHandler(_mode.value is UsersTabsGlobalInfoController.Mode.Selection) {
            viewModel.selectionBackHandler()
        }
        UnfocusableView {
            Scaffold(
                topBar = {
                    TabsScreenContent(_mode, viewModel, _selectedTab, _canInvite)()
                },
                content = {
                    UsersTabsScreenContent(
                        controller,
                        viewModel.tabs,
                        viewModel.selectedTab.collectAsState().value,
                        viewModel::select,
                        it
                    )
                }
            )
        }
    }

    /**
     * The tab list must not be empty, because the start destination is taken with first(), which
     * throws on an empty list.
     */
    @Composable
    private fun UsersTabsScreenContent(
        controller: NavHostController,
        tabs: List<UsersTab>,
        selected: UsersTab,
        onSelect: (UsersTab) -> Unit,
        paddingValues: PaddingValues
    ) {
        // The scaffold's padding keeps both the tab row and the host below the top bar.
        Column(Modifier.padding(paddingValues)) {
            UsersTabs(controller, tabs, selected, onSelect)
            // Each tab's route shows the screen its factory gives; the first tab opens first.
            NavHost(
                navController = controller,
                startDestination = tabs.first().type.route,
                enterTransition = NoEnterTransition,
                exitTransition = { ExitTransition.None },
            ) {
                // factory() is called inside the destination's content, so it runs whenever that
                // destination composes rather than when the graph is built.
                tabs.forEach { tab ->
                    composable(tab.type.route) { tab.factory().Compose() }
                }
            }
        }
    }

    @Composable
    internal fun UsersTabs(
        navController: NavController,
        tabs: List<UsersTab>,
        selected: UsersTab,
        onSelect: (UsersTab) -> Unit
    ) {
        // Matching on type finds the tab even if selected is a different instance; with tabs
        // USER_LIST, INVITATIONS and INVITATIONS selected the index is 1, and no match gives -1.
        val selectedIndex = tabs.indexOfFirst { it.type == selected.type }
        // Titles keep list order, so position i in the row corresponds to tabs[i].
        val tabTitles = tabs.map { tab -> tab.type.title }
        TLTLazyTabRow(
            selectedIndex = selectedIndex,
            items = tabTitles,
            contentPadding = PaddingValues(horizontal = 16.dp),
            onClick = UsersTabsSelect(
                tabs = tabs,
                selectedTab = selected,
                selectUsersTab = onSelect,
                controller = navController
            )
        )
    }
}
