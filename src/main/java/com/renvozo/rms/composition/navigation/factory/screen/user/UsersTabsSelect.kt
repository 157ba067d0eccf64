package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.renvozo.features.users.UsersTab

/**
 * Tab-row click handler as a class: selects the tapped tab and shows its route. Tapping the
 * selected tab does nothing.
 */
internal class UsersTabsSelect(
    private val tabs: List<UsersTab>,
    private val selectedTab: UsersTab,
    private val selectUsersTab: (UsersTab) -> Unit,
    private val controller: NavController,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val clicked = tabs[index]
        if (clicked.type == selectedTab.type) return
        selectUsersTab(clicked)
        // Only the start tab stays below the shown one, so back never steps through earlier tabs.
        controller.navigate(clicked.type.route) {
            launchSingleTop = true
            popUpTo(controller.graph.findStartDestination().id)
        }
    }
}
