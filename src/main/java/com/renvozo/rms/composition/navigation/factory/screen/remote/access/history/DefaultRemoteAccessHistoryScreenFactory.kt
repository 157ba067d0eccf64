package com.renvozo.rms.composition.navigation.factory.screen.remote.access.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTab

/**
 * These strings must match routes registered in the nav graph, or navigate() throws.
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
    // The selected index is -1 if selectedTab's type is missing from tabs. Tapping the current tab
    // does nothing.
    TLTLazyTabRow(
        selectedTabIndex = tabs.indexOfFirst { it.type == selectedTab.type },
        titleList = tabs.map { it.type.title },
        padding = PaddingValues(horizontal = 16.dp),
        onTabClickListener = { index ->
            if (selectedTab.type == tabs[index].type) return@TLTLazyTabRow

            val selectedTabRoute = tabs[index].type.route
            onTabClick(tabs[index])
            navController.popBackStack()
            navController.navigate(selectedTabRoute) {
                launchSingleTop = true
                // Tab state is neither saved nor restored, so a tab reopens fresh.
                restoreState = false
                // This pops up to and including the start destination, leaving no tab history. The
                // !! throws if the start destination has no route.
                popUpTo(navController.graph.findStartDestination().route!!) {
                    saveState = false
                    inclusive = true
                }
            }
        },
    )
}

val RemoteAccessHistoryTab.Type.title: String
    get() = when (this) {
        RemoteAccessHistoryTab.Type.REMOTE_ACCESS_LOGS -> "Access Logs"
        RemoteAccessHistoryTab.Type.MOBILE_ACCESS_LOGS -> "Mobile Access Logs"
    }
