/*
 * Renders the remote access links screen by collecting the view model's state flows and handing
 * their current values, along with its callback references, to a stateless view. Data flows down
 * as values, and user actions flow back as method references into the view model, so this class
 * keeps no state of its own. The system back gesture and the app bar's back button both go through
 * the same handler. Inside a scaffold with a titled app bar, a column stacks an animated pop-up
 * above the links view.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.link.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.link.list.RemoteAccessLinksView

/**
 * Has no fields, so one instance can serve any view model, because every value comes from the
 * argument at composition time.
 */
class DefaultRemoteAccessLinksScreenFactory : RemoteAccessLinksScreenFactory {

    @Composable
    override fun Compose(viewModel: RemoteAccessLinksViewModel) {
        // Each collectAsState subscribes to one flow and recomposes this function when that flow
        // emits, so the view always receives the latest value of every collected state.
        val viewState by viewModel.viewState.collectAsState()
        val refreshState by viewModel.refreshState.collectAsState()
        val paginatorState by viewModel.paginatorState.collectAsState()
        val endReached by viewModel.endReached.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        // The duration field and its error are collected, but the selected millis and the min and
        // max bounds further down are read directly off the view model at composition rather than
        // collected.
        val durationUntilField by viewModel.durationUntilField.collectAsState()
        val durationUntilFieldError by viewModel.durationUntilFieldError.collectAsState()
        val isGenerating by viewModel.isGenerating.collectAsState()

        // Routes the system back gesture to the same onBack as the app bar's back button, so both
        // ways of leaving the screen behave alike.
        BackHandler(onBack = viewModel::onBack)

        // navigationBarsPadding on the scaffold keeps its content clear of the system navigation
        // bar.
        TLTScaffold(
            appBar = {
                AppBar(
                    title = { AppBarTitle("Access links") },
                    navigationButton = {
                        BackNavigationButton(onClick = viewModel::onBack)
                    }
                )
            },
            modifier = Modifier.navigationBarsPadding()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Placed first in the column, the pop-up sits above the links view, with a 16 dp
                // inset on each side and an 8 dp gap below it.
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                // loadingMore and loadingMoreError are exact complements, so exactly one is true at
                // any time. loadingMoreError is true only when the paginator is in Error and no
                // refresh is running; in every other case loadingMore is true. A running refresh
                // always forces loadingMore on, even over a paginator error.
                RemoteAccessLinksView(
                    durationUntilField = durationUntilField,
                    durationUntilFieldError = durationUntilFieldError,
                    selectedDurationUntilMillis = viewModel.selectedDurationUntilMillis,
                    onDurationUntilSelected = viewModel::onDurationUntilSelected,
                    minTimeMillis = viewModel.minTimeMillis,
                    maxTimeMillis = viewModel.maxTimeMillis,
                    onGenerate = viewModel::onGenerate,
                    isGenerating = isGenerating,
                    linksViewState = viewState,
                    onRefreshSessions = viewModel::onRefresh,
                    isRefreshingSessions = refreshState is RefreshState.Refreshing,
                    endReached = endReached,
                    loadingMore = paginatorState !is PaginatorState.Error || refreshState is RefreshState.Refreshing,
                    onRetryLoadSessions = viewModel::onRetry,
                    onLoadNextPage = viewModel::onLoadNextPage,
                    loadingMoreError = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
                    onClickLink = viewModel::onClickLink,
                    onExplainInactivityWarning = viewModel::onExplainInactivityWarning,
                    onActions = viewModel::onActions,
                )
            }
        }
    }
}
