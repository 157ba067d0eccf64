/*
 * Handles a tab click by index: a tap on the tab whose type is already current is ignored;
 * otherwise the new tab goes to the callback and replaces the visible destination with that tab's
 * route.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.navigation.NavController
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab

internal class TabSelectionAction(
    private val tabs: List<CreateNewRemoteAccessTab>,
    private val current: CreateNewRemoteAccessTab,
    private val onSelect: (CreateNewRemoteAccessTab) -> Unit,
    private val navController: NavController,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An index outside tabs throws.
        val item = tabs[index]
        if (current.type == item.type) return
        onSelect(item)
        // Replace the current tab destination instead of stacking a new one on top
        navController.popBackStack()
        navController.navigate(item.type.route) {
            launchSingleTop = true
        }
    }
}
