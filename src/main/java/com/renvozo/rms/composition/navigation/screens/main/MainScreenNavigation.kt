/*
 * Hosts the main screen's tab navigation. Each tab type maps to a fixed route string, and a
 * NavHost registers one destination per route, each rendering the same screen content. The
 * drawer's NavHostController is published through LocalNavController so that content inside the
 * host can switch tabs. The host starts on the devices tab and uses no enter or exit animation. A
 * private back handler is installed before the host, and it reads the parent app controller and
 * the drawer state from composition locals, so those locals must be provided higher in the tree.
 */
package com.renvozo.rms.composition.navigation.screens.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renvozo.rms.compose.components.provider.LocalParentAppNavController
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.navigation.factory.screen.main.LocalParentDrawerState
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.composition.presentation.Tab
import kotlinx.coroutines.launch

/**
 * Each route must stay unique and must match a composable registration below. The when is
 * exhaustive, so a new tab type will not compile until it has a route here.
 */
val Tab.Type.route: String
    get() = when (this) {
        Tab.Type.DEVICES -> "devices_tab"
        Tab.Type.TASK_MANAGER -> "task_manager_tab"
        Tab.Type.REPORTS -> "reports_tab"
        Tab.Type.REMOTE_ACCESS -> "remote_access_tab"
        Tab.Type.REMOTE_MOBILE_DEVICES -> "remote_mobile_devices_tab"
        Tab.Type.REMOTE_ACCESS_HISTORY -> "access_history_tab"
        Tab.Type.HUBS -> "hubs_tab"
        Tab.Type.COMPANIES -> "companies_tab"
        Tab.Type.USERS -> "users_tab"
        Tab.Type.TAGS -> "tags_tab"
        Tab.Type.FILES -> "files_tab"
    }

@Composable
fun MainScreenNavigation(
    drawerNavController: NavHostController,
    screen: @Composable () -> Unit,
    onFinish: () -> Unit
) {
    PrivateBackHandler(drawerNavController, onFinish)

    CompositionLocalProvider(LocalNavController provides drawerNavController) {
        // The NavHost's bottom padding is taken from this helper's value, which by its name
        // follows the keyboard and navigation bar insets.
        val padding = getImeWithNavigationBarsPadding(0.dp)

        NavHost(
            navController = drawerNavController,
            startDestination = Tab.Type.DEVICES.route,
            modifier = Modifier.padding(bottom = padding.value),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            builder = {
                composable(Tab.Type.DEVICES.route) { screen() }
                composable(Tab.Type.TASK_MANAGER.route) { screen() }
                composable(Tab.Type.REPORTS.route) { screen() }
                composable(Tab.Type.REMOTE_ACCESS.route) { screen() }
                composable(Tab.Type.REMOTE_MOBILE_DEVICES.route) { screen() }
                composable(Tab.Type.REMOTE_ACCESS_HISTORY.route) { screen() }
                composable(Tab.Type.HUBS.route) { screen() }
                composable(Tab.Type.COMPANIES.route) { screen() }
                composable(Tab.Type.USERS.route) { screen() }
                composable(Tab.Type.TAGS.route) { screen() }
                composable(Tab.Type.FILES.route) { screen() }
            },
        )
    }
}

@Composable
private fun PrivateBackHandler(
    bottomNavController: NavHostController,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // A context that is not an Activity gives null here, and then only onFinish runs on exit.
    val activity = (context as? Activity)
    val coroutineScope = rememberCoroutineScope()

    val parentAppNavController = LocalParentAppNavController.current
    val parentNavController = parentAppNavController.getNavHostController()
    val drawerState = LocalParentDrawerState.current

    // Back closes the drawer first, then a modal, then pops the tab stack; finishes when nothing is left
    BackHandler {
        if (drawerState.isOpen) {
            // close() is a suspend call, so it runs in a scope tied to this composition.
            coroutineScope.launch { drawerState.close() }
        } else if (parentNavController.currentDestination!!.route == "modal") {
            parentNavController.navigateUp()
        } else if (!bottomNavController.popBackStack()) {
            onFinish()
            activity?.finish()
        }
    }
}
