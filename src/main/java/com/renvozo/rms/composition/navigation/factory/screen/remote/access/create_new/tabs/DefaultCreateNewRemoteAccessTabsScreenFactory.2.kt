package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreenFactory
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel

internal class DefaultCreateNewRemoteAccessTabsScreenFactory : CreateNewRemoteAccessTabsScreenFactory {

    @Composable
    override fun Compose(viewModel: CreateNewRemoteAccessTabsViewModel) {
        // One controller is shared by the tab row and the nested host, so both act on the same
        // back stack.
        val navController = rememberNavController()
        val selectedTab by viewModel.selectedTab.collectAsState()

        // This handler and the one in TabsNavHost both call viewModel.onBack, so back reaches the
        // view model whichever of them handles it.
        BackHandler { viewModel.onBack() }

        UnfocusableView {
            Scaffold(
                topBar = {
                    AppBar(
                        title = { Text(stringResource(R.string.create_new_remote_access)) },
                        // The subtitle is shown only when the device name is known
                        subtitle = viewModel.deviceName?.let { name -> { AppBarSubtitle(name) } },
                        navigationIcon = { BackNavigationButton { viewModel.onBack() } },
                        actions = { ExplanationActionButton { viewModel.onExplainView() } },
                    )
                },
            ) { contentPadding ->
                Column {
                    Tabs(
                        contentPadding = contentPadding,
                        navController = navController,
                        tabs = viewModel.tabs,
                        current = selectedTab,
                        onSelect = { tab -> viewModel.onSelectTab(tab) },
                    )

                    TabsNavHost(
                        modifier = Modifier.weight(1f),
                        bottomNavController = navController,
                        screen = { selectedTab.Content() },
                        onBack = { viewModel.onBack() },
                    )
                }
            }
        }
    }

    @Composable
    private fun Tabs(
        contentPadding: PaddingValues,
        navController: NavController,
        tabs: List<CreateNewRemoteAccessTab>,
        current: CreateNewRemoteAccessTab,
        onSelect: (CreateNewRemoteAccessTab) -> Unit,
    ) {
        // Tabs are matched by type, not equality; indexOfFirst gives -1 when the current tab's
        // type is not in the list.
        TLTLazyTabRow(
            tabs.indexOfFirst { it.type == current.type },
            tabs.map { getTitle(it.type) },
            contentPadding,
        ) { index ->
            val tab = tabs[index]
            // Tapping the tab that is already selected does nothing, so onSelectTab runs only on a
            // real change.
            if (tab.type != current.type) {
                onSelect(tab)
                navController.navigate(tab.type.name) { launchSingleTop = true }
            }
        }
    }

    @Composable
    private fun TabsNavHost(
        modifier: Modifier = Modifier,
        bottomNavController: NavHostController,
        screen: @Composable () -> Unit,
        onBack: () -> Unit
    ) {
        BackHandler(onBack = onBack)

        // Tab content reads LocalNavController, so navigation started inside a tab uses this
        // nested controller rather than an outer one.
        CompositionLocalProvider(LocalNavController provides bottomNavController) {
            NavHost(
                navController = bottomNavController,
                startDestination = "tabs",
                modifier = modifier,
            ) {
                // The graph has one route, and it renders whatever selectedTab holds, so a tab
                // change recomposes this destination with new content.
                composable("tabs") { screen() }
            }
        }
    }
}
