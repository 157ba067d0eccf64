/*
 * Builds the active hub sessions screen in Compose from a view model. It collects the tab
 * visibility, pop-up and session type flows as state and redraws when they change. System back and
 * the app bar's back button both call the same onBack. The tab row maps the view model's session
 * types to labels and sends taps back as a chosen type. The body stacks a pop-up above the
 * sessions view, which gets the same view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.active_sessions

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel
import com.renvozo.features.activehubsessions.SessionType
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.hub.active_sessions.ActiveHubSessionsView
import com.renvozo.rms.composition.navigation.screens.hub.active_sessions.ActiveHubSessionsScreenFactory

class DefaultActiveHubSessionsScreenFactory : ActiveHubSessionsScreenFactory {
    @Composable
    override fun Compose(viewModel: ActiveHubSessionsViewModel) {
        val tabsVisible by viewModel.tabsVisible.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        // While this screen is composed, this handler takes system back presses, so the default
        // back behaviour is replaced by the view model's onBack.
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    navigationButton = { BackNavigationButton { viewModel.onBack() } },
                    title = {}
                )
            },
            tabBar = {
                AnimatedContent(
                    targetState = tabsVisible,
                    label = "animation_tabs"
                ) {
                    // AnimatedContent animates between the true and false states; when false the
                    // tab bar is left empty.
                    if(it) {
                        // This is collected only in the visible branch, so the selected type is
                        // observed only while the tabs are shown.
                        val sessionType by viewModel.sessionType.collectAsState()
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The selected index and the tapped index both refer to positions in
                            // sessionTypes, so labels and selection stay in the same order; with
                            // [ALL, USERS], tapping index 1 sends USERS.
                            TLTLazyTabRow(
                                selectedIndex = viewModel.sessionTypes.indexOf(sessionType),
                                items = viewModel.sessionTypes.map { type ->
                                    when (type) {
                                        SessionType.ALL -> "All"
                                        SessionType.DEVICES -> "Devices"
                                        SessionType.USERS -> "Users"
                                    }
                                },
                                onClick = { index ->
                                    viewModel.onChangeType(viewModel.sessionTypes[index])
                                }
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            },
            content = {
                Column {
                    // Placed before the sessions view in the Column, the pop-up appears above the
                    // list, inset by 16dp at the sides and 8dp below.
                    AnimatedPopUp(
                        popUp = popUp,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                    ActiveHubSessionsView(viewModel)
                }
            }
        )
    }
}
