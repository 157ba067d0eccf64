/*
 * Renders a hub's endpoint list from an EndpointsViewModel's state flows. HubEndpointsView
 * collects the list state and maps it to an enum, so AnimatedContent plays its transition only
 * when the kind of state changes, not when the data inside it changes. It then shows a loading,
 * empty, error or data pane. The data pane adds pull-to-refresh, a next-page trigger that fires
 * when the last row becomes visible, and a scroll-to-top step driven by a view-model flag. Each
 * row is an EndpointItem that collects its own endpoint's state flow.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel
import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewState
import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.R

import kotlinx.coroutines.flow.filter

/**
 * Drops each variant's payload, so two Data states holding different lists give the same enum
 * value and AnimatedContent does not replay its transition for a plain content update.
 */
private fun EndpointsViewState.toEnum(): HubEndpointsListStateEnum {
    return when (this) {
        is EndpointsViewState.Data -> HubEndpointsListStateEnum.DATA
        is EndpointsViewState.Empty -> HubEndpointsListStateEnum.EMPTY
        is EndpointsViewState.Error -> HubEndpointsListStateEnum.ERROR
        is EndpointsViewState.Loading -> HubEndpointsListStateEnum.LOADING
    }
}

@Composable
fun HubEndpointsView(viewModel: EndpointsViewModel) {
    // Every branch below reads listState.value again instead of using the enum, because only the
    // live state object carries the title, message or list to display.
    val listState = viewModel.listState.collectAsState()

    AnimatedContent(
        targetState = listState.value.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_endpoints_view",
    ) { state: HubEndpointsListStateEnum ->
        when (state) {
            HubEndpointsListStateEnum.LOADING -> {
                // During a transition, AnimatedContent also composes the outgoing pane while
                // listState already holds the new state, so this guard leaves that pane blank.
                if (listState.value !is EndpointsViewState.Loading) return@AnimatedContent
                // Render loading view
                LoadingIndicatorView()
            }

            HubEndpointsListStateEnum.EMPTY -> {
                // The safe cast yields null for an outgoing pane whose state no longer matches;
                // returning then draws nothing instead of throwing a ClassCastException.
                val emptyState =
                    listState.value as? EndpointsViewState.Empty
                        ?: return@AnimatedContent

                // Calls the same onRefresh as pull-to-refresh in the data pane.
                val refreshButton = EmptyViewButton("Refresh") { viewModel.onRefresh() }

                EmptyView(
                    title = emptyState.title,
                    message = emptyState.message,
                    buttons = listOf(refreshButton),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                )
            }

            HubEndpointsListStateEnum.ERROR -> {
                // Same outgoing-pane guard as above; the error pane shows only the title, and
                // retry goes to onRetry rather than onRefresh.
                val errorState =
                    listState.value as? EndpointsViewState.Error
                        ?: return@AnimatedContent

                // Render error view
                ErrorView(
                    title = errorState.title,
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    onRetry = { viewModel.onRetry() },
                )
            }

            HubEndpointsListStateEnum.DATA -> {
                val dataState =
                    listState.value as? EndpointsViewState.Data
                        ?: return@AnimatedContent

                // These flows are collected only while the data pane is composed.
                val refreshState = viewModel.refreshState.collectAsState()
                val paginatorState = viewModel.paginatorState.collectAsState()
                val endReached = viewModel.endReached.collectAsState()
                val scrollToTop = viewModel.scrollToTop.collectAsState()
                // Scroll position lives only as long as this pane stays composed, so it starts
                // over at the top after the list leaves and re-enters the DATA state.
                val lazyListState = rememberLazyListState()

                // The effect is keyed on the flag's value, so it restarts only when the value
                // changes. A second request therefore runs only after the flag has first gone back
                // to false. When the flag is true, the list jumps to index 0 and then tells the
                // view model the scroll is done.
                LaunchedEffect(scrollToTop.value) {
                    if (scrollToTop.value) {
                        lazyListState.scrollToItem(0)
                        viewModel.onScrollToTopDone()
                    }
                }

                // True once the last item is visible and more pages remain
                val shouldLoadMore =
                    remember {
                        // The result comes from the layout: with 20 items, totalItemsCount - 1 is
                        // 19, so it becomes true once the last visible index reaches 19 and the
                        // end has not been reached. An empty list also gives true, because the
                        // default index 0 is >= -1.
                        derivedStateOf {
                            val lastVisibleIndex =
                                lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                            lastVisibleIndex >= lazyListState.layoutInfo.totalItemsCount - 1 &&
                                !viewModel.endReached.value
                        }
                    }

                // Keyed on Unit, so a single collector lives for the whole pane. snapshotFlow
                // emits only when the derived value changes, and filter keeps only true values. As
                // a result, onLoadNextPage runs once per false-to-true change, not on every scroll
                // frame.
                LaunchedEffect(Unit) {
                    snapshotFlow { shouldLoadMore.value }
                        .filter { it }
                        .collect { viewModel.onLoadNextPage() }
                }

                // isRefreshing is passed as a lambda, so refreshState is read inside
                // RefreshableView rather than in this scope.
                RefreshableView(
                    onRefresh = { viewModel.onRefresh() },
                    isRefreshing = { refreshState.value is RefreshState.Refreshing },
                ) {
                    LazyColumn(state = lazyListState) {
                        // No key is given, so rows are tracked by position in dataState.data.
                        items(dataState.data) { endpoint ->
                            EndpointItem(
                                endpoint = endpoint,
                                onEditName = { viewModel.onEditName(endpoint) },
                                onClickIP = { viewModel.onClickIP(endpoint) },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun EndpointItem(
    endpoint: HubEndpoint,
    onEditName: () -> Unit,
    onClickIP: () -> Unit,
) {
    // Each card collects its own endpoint's flow, so a rename or IP change recomposes only this
    // card.
    val state = endpoint.state.collectAsState()

    TLTCard {
        Column(
            modifier =
                Modifier
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill = false lets a long name shrink and ellipsize before it pushes
                // the edit icon out. A short name keeps its natural width, so the icon sits right
                // beside it.
                Text(
                    text = state.value.name.toUI(),
                    modifier =
                        Modifier
                            .weight(1f, fill = false),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardTitleTextStyle(),
                )

                // The click has no ripple, and the callback is already bound to this row's
                // endpoint by the list.
                Icon(
                    modifier = Modifier
                        .clickableWithoutIndication(onClick = onEditName),
                    painter = painterResource(R.drawable.edit),
                    contentDescription = "Edit endpoint name",
                )
            }

            TLTDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "IP",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle(),
                )

                // The weighted spacer takes all free width and pushes the IP value to the row's
                // end.
                Spacer(
                    modifier =
                        Modifier
                            .weight(1f),
                )

                // The IP is clickable and underlined only when ip.link is non-null. Both checks
                // read the same value, so the visual cue and the click behaviour always match.
                Subtitle(
                    text = state.value.ip.toUI(),
                    modifier =
                        Modifier.then(
                            if (state.value.ip.link != null) {
                                Modifier.clickableWithoutIndication(onClick = onClickIP)
                            } else {
                                Modifier
                            },
                        ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                    decoration =
                        if (state.value.ip.link != null) {
                            TextDecoration.Underline
                        } else {
                            null
                        },
                )
            }

            TLTDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Created at",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle(),
                )

                // createdAt is displayed exactly as it is held in state. Here the weight sits on
                // the text itself, and end alignment moves the value to the right.
                Subtitle(
                    text = state.value.createdAt,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
