/*
 * Builds the history screen: a scaffold whose app bar shows a title, a fading item count and a
 * drawer button, above a tab row and a nav host with one route per tab. The view model supplies
 * the tabs, the selected tab and the count as state. A tab click reports the tab to the view model
 * and then swaps the nav host's destination. Routes and titles come from two extension properties
 * on the tab type, and the tab row and nav host share those routes.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreenFactory
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTabsViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTab

/**
 * Each type needs a distinct route string, since the nav host registers these and the tab row
 * navigates to them.
 */
val RemoteAccessHistoryTab.Type.route: String
    get() = when (this) {
        RemoteAccessHistoryTab.Type.REMOTE_ACCESS_LOGS -> "remote_access_logs_tab"
        RemoteAccessHistoryTab.Type.MOBILE_ACCESS_LOGS -> "mobile_access_logs_tab"
    }

@Composable
private fun AccessHistoryTabs(
    navController: NavController,
    tabs: List<RemoteAccessHistoryTab>,
    selectedTab: RemoteAccessHistoryTab,
    onTabClick: (RemoteAccessHistoryTab) -> Unit
) {
    // The selected index is matched by type, and indexOfFirst gives -1 if no tab has that type.
    // Clicking the tab that is already selected does nothing. Otherwise the view model is told
    // first, the current destination is popped, and then the new route is opened.
    TLTLazyTabRow(
        selectedIndex = tabs.indexOfFirst { it.type == selectedTab.type },
        items = tabs.map { it.type.title },
        contentPadding = PaddingValues(horizontal = 16.dp),
        onClick = { index ->
            if (selectedTab.type == tabs[index].type) return@TLTLazyTabRow

            val selectedTabRoute = tabs[index].type.route
            onTabClick(tabs[index])
            navController.popBackStack()
            navController.navigate(selectedTabRoute) {
                launchSingleTop = true
                // Tab state is neither saved on leaving nor restored on return, so a tab opens
                // fresh each time.
                restoreState = false
                // Clears back to and including the start destination. Switching from Access Logs
                // to Mobile Access Logs therefore leaves only the new tab on the stack, and Back
                // does not return to the old one. The route is force-unwrapped, so a start
                // destination without a route throws.
                popUpTo(navController.graph.findStartDestination().route!!) {
                    saveState = false
                    inclusive = true
                }
            }
        },
    )
}

/**
 * The tab row lists these labels in the same order as the tabs list, so a click index maps
 * straight back to a tab.
 */
val RemoteAccessHistoryTab.Type.title: String
    get() = when (this) {
        RemoteAccessHistoryTab.Type.REMOTE_ACCESS_LOGS -> "Access Logs"
        RemoteAccessHistoryTab.Type.MOBILE_ACCESS_LOGS -> "Mobile Access Logs"
    }

/**
 * The remote access history tab (a main tab): app bar with the drawer button and the count of the
 * selected tab's list, the tab row, and each tab's screen in a nav host.
 */
class DefaultRemoteAccessHistoryScreenFactory : RemoteAccessHistoryScreenFactory {
    @Composable
    override fun Compose(
        viewModel: RemoteAccessHistoryTabsViewModel,
        onOpenDrawer: () -> Unit,
    ) {
        // One nav controller is shared by the tab row and the tab content.
        val navController = rememberNavController()
        // collectAsState turns each view model flow into composition state, so a change recomposes
        // the app bar and tab row.
        val selectedTab by viewModel.selectedTab.collectAsState()
        // A null count hides the subtitle, and any number shows it.
        val listItemsCount by viewModel.listItemsCount.collectAsState()

        TLTScaffold(
            appBar = {
                AppBar(
                    title = {
                        PrimaryAppBarTitle("History")
                        AnimatedVisibility(
                            visible = listItemsCount != null,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The empty-string fallback only shows while the fade-out runs after
                            // the count has become null.
                            AppBarSubtitle(listItemsCount?.toString() ?: "")
                        }
                    },
                    centerTitle = false,
                    navigationButton = {
                        NavigationButton(
                            onClick = onOpenDrawer,
                            icon = `ComposableSingletons$DefaultRemoteAccessHistoryScreenFactoryKt`.drawerIcon
                        )
                    },
                )
            },
        ) {
            Column {
                // viewModel::select runs before navigation inside the click handler, so the
                // selected state changes together with the route.
                AccessHistoryTabs(navController, viewModel.tabs, selectedTab, viewModel::select)
                // Each tab's route shows the screen its factory gives; the first tab opens first.
                NavHost(
                    navController = navController,
                    startDestination = viewModel.tabs.first().type.route,
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                ) {
                    // Each tab's factory is called only inside its destination, so a screen is
                    // built when its route is shown. The start route is the first tab's, so an
                    // empty tab list throws.
                    viewModel.tabs.forEach { tab ->
                        composable(tab.type.route) { tab.factory().Compose() }
                    }
                }
            }
        }
    }
}
