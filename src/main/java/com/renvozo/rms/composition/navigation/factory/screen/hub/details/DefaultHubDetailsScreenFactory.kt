/*
 * Builds the hub details screen: an app bar, a tab row, a pop-up banner and a nested navigation
 * host, with a loading overlay on top. Compose collects the view model's flows into Compose state
 * and passes those state objects down. When a tab is tapped, DetailsTabs first reports it to the
 * view model through onSelect and then replaces the nested host's destination. Every destination
 * draws the same content lambda, so the screen shown follows the selected tab held by the view
 * model. The route extension supplies the strings that DetailsNavHost registers and DetailsTabs
 * navigates to.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renvozo.features.vpnhubs.details.HubDetailsTab
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.HubDetailsScreenFactory
import kotlinx.coroutines.delay

class DefaultHubDetailsScreenFactory : HubDetailsScreenFactory {

    @Composable
    override fun Compose(viewModel: HubDetailsViewModel) {
        val hub = viewModel.hub.state.collectAsState()
        val selectedTab = viewModel.selectedTab.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        // Starts from the hub's current duration, shown as an empty string when it is null;
        // remember keeps one state object across recompositions so the loop below can write into
        // it.
        val duration = remember { mutableStateOf(viewModel.hub.duration ?: "") }
        val controller = rememberNavController()

        // A quick hub's remaining time is read again every second while the screen is shown.
        LaunchedEffect(viewModel.hub) {
            // Ends only when the effect is cancelled, either because viewModel.hub changes and the
            // effect restarts or because the screen leaves composition.
            while (true) {
                duration.value = viewModel.hub.duration ?: ""
                delay(1000)
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The app bar receives the State objects rather than their values, so it reads them,
            // and picks up each second's duration update, wherever it uses them.
            TLTScaffold(appBar = { HubDetailsAppBar(hub, duration, viewModel, selectedTab)() }) {
                Column {
                    DetailsTabs(controller, viewModel.tabs, selectedTab.value, TabSelectHandler(viewModel))
                    AnimatedPopUp(
                        popUp = popUp,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    )
                    DetailsNavHost(
                        modifier = Modifier.weight(1f),
                        controller = controller,
                        screen = { SelectedTabContent(selectedTab)() },
                        onBack = OnBackAction(viewModel),
                    )
                }
            }

            // Drawn after the scaffold inside the Box, so the overlay covers the whole screen
            // while loading.
            if (isLoading) {
                OverlayLoadingView()
            }
        }
    }
}

@Composable
internal fun DetailsTabs(
    controller: NavController,
    list: List<HubDetailsTab>,
    tab: HubDetailsTab,
    onSelect: (HubDetailsTab) -> Unit
) {
    // The selected index is found by comparing types, so any tab instance whose type matches the
    // selected one is highlighted.
    TLTLazyTabRow(
        list.indexOfFirst { tab.type == it.type },
        list.map { tab -> getTitle(tab.type) },
        PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
        {
            val clicked = list[it]

            // Tapping the tab that is already selected does nothing: no view model call and no
            // navigation.
            if (tab.type == clicked.type) return@TLTLazyTabRow

            // Called before navigating, so the view model already holds the new tab when the new
            // destination composes its content.
            onSelect(clicked)
            // Pops the current entry, then navigates while popping up to and including the start
            // route without saving state, so the previous tab's entry is not kept or restored. For
            // example, moving from General to Clients drops "general" and navigates to "clients".
            controller.apply {
                popBackStack()
                navigate(clicked.type.route) {
                    launchSingleTop = true
                    restoreState = false
                    popUpTo(graph.findStartDestination().route!!) {
                        saveState = false
                        inclusive = true
                    }
                }
            }
        }
    )
}

@Composable
fun DetailsNavHost(
    modifier: Modifier = Modifier,
    controller: NavHostController,
    screen: @Composable () -> Unit,
    onBack: () -> Unit
) {
    // Back presses while this host is shown are passed to the caller's onBack.
    BackHandler(onBack = onBack)
    // Gives the tab content this nested controller through LocalNavController instead of any outer
    // one.
    CompositionLocalProvider(LocalNavController provides controller) {
        // With no enter or exit transitions, switching tabs replaces the content at once.
        NavHost(
            navController = controller,
            startDestination = HubDetailsTab.Type.GENERAL.route,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // Every route produced by the route extension is registered here, because DetailsTabs
            // navigates with those strings.
            composable(HubDetailsTab.Type.GENERAL.route) { screen() }
            composable(HubDetailsTab.Type.CLIENTS.route) { screen() }
            composable(HubDetailsTab.Type.ROUTES.route) { screen() }
            composable(HubDetailsTab.Type.ENDPOINTS.route) { screen() }
            composable(HubDetailsTab.Type.DATA_USAGE.route) { screen() }
            composable(HubDetailsTab.Type.CONFIGURATION.route) { screen() }
            composable(HubDetailsTab.Type.CONNECTION_LOGS.route) { screen() }
        }
    }
}

/**
 * Each type maps to a distinct string, and these strings are used both as NavHost destinations and
 * as navigation targets.
 */
internal val HubDetailsTab.Type.route: String
    get() = when (this) {
        HubDetailsTab.Type.GENERAL -> "general"
        HubDetailsTab.Type.CLIENTS -> "clients"
        HubDetailsTab.Type.ROUTES -> "routes"
        HubDetailsTab.Type.ENDPOINTS -> "endpoints"
        HubDetailsTab.Type.DATA_USAGE -> "data_usage"
        HubDetailsTab.Type.CONFIGURATION -> "configuration"
        HubDetailsTab.Type.CONNECTION_LOGS -> "connection_logs"
    }

/**
 * Titles shown in the tab row, one per type, in the order of the view model's tab list.
 */
private fun getTitle(type: HubDetailsTab.Type) = when (type) {
    HubDetailsTab.Type.GENERAL -> "General"
    HubDetailsTab.Type.CLIENTS -> "Clients"
    HubDetailsTab.Type.ROUTES -> "Routes"
    HubDetailsTab.Type.ENDPOINTS -> "Endpoints"
    HubDetailsTab.Type.DATA_USAGE -> "Data Usage"
    HubDetailsTab.Type.CONFIGURATION -> "Configuration"
    HubDetailsTab.Type.CONNECTION_LOGS -> "Connection logs"
}
