/*
 * Hosts the two tab destinations of a nested graph driven by the given controller, starting on the
 * auto-scan route with enter and exit animations turned off.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab

internal class TabsNavHostContent(
    private val bottomNavController: NavHostController,
    private val modifier: Modifier,
    private val screen: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The start route must match one of the routes registered below, or NavHost cannot build
        // the graph.
        val startRoute = CreateNewRemoteAccessTab.Type.AUTO_SCAN.route
        NavHost(
            navController = bottomNavController,
            startDestination = startRoute,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            CreateNewRemoteAccessTab.Type.AUTO_SCAN.apply {
                // Both routes show the same screen lambda, so only the back stack entry differs
                // between tabs.
                composable(route) { screen.invoke() }
            }
            CreateNewRemoteAccessTab.Type.MANUAL.apply {
                composable(route) { screen.invoke() }
            }
        }
    }
}
