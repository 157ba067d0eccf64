/*
 * Renders the remote access details screen by collecting the view model's state flows as Compose
 * state and sending user events back to view-model callbacks. Data moves one way, from the view
 * model's flows into the app bar, pop-up, details view and loading overlay, while events return
 * through lambdas and method references. The isLoading value is read in two places: it disables
 * the actions button and adds an overlay over the content. Both the system back gesture and the
 * app bar button call onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.compose.components.icons.AppIcon
import com.renvozo.rms.compose.components.icons.AppIcons
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.details.RemoteAccessDetailsView

/**
 * Holds no state of its own, so each Compose call builds the whole screen from the view model it
 * is given.
 */
class DefaultRemoteAccessDetailsScreenFactory : RemoteAccessDetailsScreenFactory {

    @Composable
    @Suppress("ComplexCondition")
    override fun Compose(viewModel: RemoteAccessDetailsViewModel) {
        // The title reads the access value through its state flow, while the details view gets
        // viewModel.access itself as its model.
        val access by viewModel.access.state.collectAsState()
        val reachability by viewModel.reachability.collectAsState()
        val deviceInfo by viewModel.deviceInfo.collectAsState()
        val recentLogs by viewModel.recentLogs.collectAsState()
        // isRefreshing is passed only to the details view, separate from isLoading, which drives
        // the overlay and the enabled flag of the actions button.
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()

        // Sends the system back press to the view model, the same as the app bar button, so that
        // leaving the screen is always handled in onBack rather than by the default back
        // behaviour.
        BackHandler {
            viewModel.onBack()
        }

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = {
                        AppBarTitle(
                            title = access.name
                        )
                    },
                    navigationButton = {
                        BackNavigationButton(
                            onClick = { viewModel.onBack() }
                        )
                    },
                    actions = {
                        ActionButton(
                            onClick = viewModel::onActions,
                            enabled = !isLoading,
                            icon = ComposableSingletonsDefaultRemoteAccessDetailsScreenFactoryKt.actionsIcon
                        )
                    }
                )
            },
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Placed first in the column, so any pop-up appears above the details
                        // view, with 16 dp side padding and 8 dp below it.
                        AnimatedPopUp(
                            popUp,
                            PaddingValues(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )
                        RemoteAccessDetailsView(
                            model = viewModel.access,
                            onExplainNetworkLevelAuthentication = viewModel::onExplainNetworkLevelAuthentication,
                            reachability = reachability,
                            deviceInfo = deviceInfo,
                            recentLogs = recentLogs,
                            onLogDetails = viewModel::onLogDetails,
                            onViewAllLogs = viewModel::onViewAllLogs,
                            refreshing = isRefreshing,
                            onRefresh = viewModel::onRefresh
                        )
                    }
                    // Drawn after the column inside the same Box, so the overlay is painted on top
                    // of the details content while loading.
                    if (isLoading) {
                        OverlayLoadingView()
                    }
                }
            }
        )

    }
}
