/*
 * Looks up back stack entries by route, fetching the NavHostController anew on each call.
 */
package com.renvozo.rms.compose.components.provider

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AppNavController(val getNavHostController: () -> NavHostController) {
    fun getNavBackStackEntry(route: String): NavBackStackEntry {
        // Throws when no entry for this route is on the back stack.
        return getNavHostController().getBackStackEntry(route = route)
    }
}
