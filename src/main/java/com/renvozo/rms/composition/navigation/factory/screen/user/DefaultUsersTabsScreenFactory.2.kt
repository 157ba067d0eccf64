package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreenFactory

/**
 * Builds the users tabs screen. The app bar switches between default and selection content
 * depending on the view model's mode.
 */
class DefaultUsersTabsScreenFactory : UsersTabsScreenFactory {

    @Composable
    override fun Compose(viewModel: UsersTabsViewModel) {
        // One nav controller is shared by the default actions and the tab content, so both act on
        // the same navigation state.
        val controller = rememberNavController()
        // These are kept as State objects and passed down unread, so each child reads the current
        // value when it recomposes.
        val _selectedTab = viewModel.selectedTab.collectAsState()
        val _canInvite = viewModel.canInvite.collectAsState()
        val _mode = viewModel.mode.collectAsState()

        // System back is intercepted only in selection mode. In any other mode it falls through to
        // the outer handler.
        BackHandler(_mode.value is UsersTabsGlobalInfoController.Mode.Selection) {
            viewModel.selectionBackHandler()
        }
        UnfocusableView {
            Scaffold(
                topBar = {
                    AppBar(
                        title = {
                            val mode = _mode.value
                            if (mode is UsersTabsGlobalInfoController.Mode.Default) TitleSection()
                            else if (mode is UsersTabsGlobalInfoController.Mode.Selection) SelectionTitle(mode)
                        },
                        navigationIcon = {
                            if (_mode.value is UsersTabsGlobalInfoController.Mode.Selection) BackNavigationContent(viewModel)
                        },
                        actions = {
                            if (_mode.value is UsersTabsGlobalInfoController.Mode.Default) DefaultActions(_selectedTab, _canInvite, this@DefaultUsersTabsScreenFactory, controller)
                            else if (_mode.value is UsersTabsGlobalInfoController.Mode.Selection) SelectionActions(_mode.value as UsersTabsGlobalInfoController.Mode.Selection, _selectedTab)
                        }
                    )
                },
                content = {
                    UsersTabsScreenContent(
                        controller,
                        viewModel.tabs.collectAsState().value,
                        viewModel.selectedTab.collectAsState().value,
                        viewModel::selectUsersTab,
                        it
                    )
                },
                snackbarHost = {
                    AnimatedPopUpMessage(viewModel = viewModel.popUpViewModel)
                }
            )
        }
    }

    @Composable
    internal fun UsersTabs(
        navController: NavController,
        tabs: List<UsersTab>,
        selected: UsersTab,
        onSelect: (UsersTab) -> Unit
    ) {
        // Tabs are matched by type, not identity. If the selected type is absent, this is -1.
        val selectedIndex = tabs.indexOfFirst { it.type == selected.type }
        val tabTitles = tabs.map { tab -> tab.type.getTitle() }
        TLTLazyTabRow(
            selectedIndex = selectedIndex,
            tabTitles = tabTitles,
            paddingValues = PaddingValues(horizontal = 16.dp),
            onSelect = UsersTabsSelect(
                tabs = tabs,
                selectedTab = selected,
                selectUsersTab = onSelect,
                controller = navController
            )
        )
    }
}
