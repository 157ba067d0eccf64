/*
 * Hosts the add-client screen: an app bar, a tab row and a nested navigation host whose routes
 * match the tab types. The view model owns the tab list and the selected tab, and a tab click
 * first updates the view model and then navigates. Every route renders the factory of the
 * currently selected tab, so the route mostly changes which destination is active. The private
 * `route` and `title` extensions map each tab type to its navigation key and label.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvozo.features.addhubclient.AddHubClientTab
import com.renvozo.features.addhubclient.AddHubClientViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreenFactory

internal class DefaultAddHubClientScreenFactory : AddHubClientScreenFactory {
    @Composable
    override fun Compose(viewModel: AddHubClientViewModel) {
        val selectedTab by viewModel.selectedTab.collectAsState()
        // The controller is remembered here, so it is tied to this screen's composition and lost
        // when the screen leaves it.
        val controller = rememberNavController()

        // System back is forwarded to the same `onBack` that the app bar's back button uses.
        BackHandler(onBack = viewModel::onBack)

        UnfocusableView {
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        title = { PrimaryAppBarTitle(title = "Add new client") },
                        navigationButton = {
                            BackNavigationButton(onClick = viewModel::onBack)
                        },
                        actions = {
                            ExplanationActionButton(onExplain = viewModel::onExplainView)
                        },
                    )
                },
                tabBar = {
                    TLTLazyTabRow(
                        selectedIndex = viewModel.tabs.indexOf(selectedTab),
                        items = viewModel.tabs.map { it.type.title },
                        onClick = { index ->
                            viewModel.tabs[index].let { tab ->
                                if (selectedTab.type == tab.type) {
                                    // Tapping the tab that is already selected does nothing, so it
                                    // never navigates again to the route that is already shown.
                                    return@let
                                }

                                // The view model is updated before navigation, so the destination
                                // being composed already reads the new `selectedTab`.
                                viewModel.select(tab)

                                // Replace the whole back stack with the newly selected tab
                                controller.navigate(tab.type.route) {
                                    popUpTo(controller.graph.id) {
                                        // `inclusive` also removes the graph's own entry, so after
                                        // each switch the back stack holds only the new tab.
                                        // Switching tabs therefore never builds a history that
                                        // back would step through.
                                        inclusive = true
                                    }
                                }
                            }
                        },
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                },
                content = {
                    CompositionLocalProvider(LocalNavController provides controller) {
                        // The start route is always RMS_USERS, whatever the view model's selected
                        // tab is when the screen first appears.
                        NavHost(
                            navController = controller,
                            startDestination = AddHubClientTab.Type.RMS_USERS.route,
                            enterTransition = { EnterTransition.None },
                            exitTransition = { ExitTransition.None },
                        ) {
                            composable(AddHubClientTab.Type.RMS_USERS.route) {
                                // The selected tab's factory is read from collected state, not
                                // from the route. If `select` and `navigate` ever disagreed, the
                                // content shown would follow `selectedTab`.
                                selectedTab.factory().Compose()
                            }

                            composable(AddHubClientTab.Type.RMS_DEVICES.route) {
                                selectedTab.factory().Compose()
                            }

                            composable(AddHubClientTab.Type.CUSTOM_USER.route) {
                                selectedTab.factory().Compose()
                            }
                        }
                    }
                },
            )
        }
    }
}

/**
 * Route strings must stay unique and must match the `composable` registrations above. Otherwise
 * `navigate` fails to find a destination.
 */
private val AddHubClientTab.Type.route: String
    get() = when(this) {
        AddHubClientTab.Type.RMS_USERS -> "rms_users"
        AddHubClientTab.Type.RMS_DEVICES -> "rms_devices"
        AddHubClientTab.Type.CUSTOM_USER -> "custom_user"
    }

/**
 * These labels fill the tab row in the same order as `viewModel.tabs`, so a tapped index maps back
 * to the same tab.
 */
private val AddHubClientTab.Type.title: String
    get() = when(this) {
        AddHubClientTab.Type.RMS_USERS -> "RMS Users"
        AddHubClientTab.Type.RMS_DEVICES -> "RMS Devices"
        AddHubClientTab.Type.CUSTOM_USER -> "Custom User"
    }
