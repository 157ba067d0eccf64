/*
 * Shows a hub's connection logs from a view model's list state as a loading indicator, an empty
 * view, an error view or a paged, pull-to-refresh list. The sealed list state is mapped to an enum
 * so AnimatedContent animates only when the kind of state changes. Each branch then reads the
 * current listState itself and casts it back to its own subtype. In the data branch, further flows
 * for paging, refresh, end of list and scroll-to-top are collected. Scroll position drives
 * next-page requests, and a finished scroll-to-top is reported back to the view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.connection_logs

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.connection_logs.ConnectionLogsViewModel
import com.renvozo.features.vpnhubs.details.connection_logs.HubConnectionLog
import com.renvozo.features.vpnhubs.details.connection_logs.HubConnectionLogsListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * Maps each sealed subtype to one enum constant. Because the animated target is the enum, a new
 * Data value with a different list keeps the same target and starts no transition.
 */
private fun HubConnectionLogsListState.toEnum(): HubConnectionLogsListStateEnum = when (this) {
    is HubConnectionLogsListState.Data -> HubConnectionLogsListStateEnum.DATA
    is HubConnectionLogsListState.Empty -> HubConnectionLogsListStateEnum.EMPTY
    is HubConnectionLogsListState.Error -> HubConnectionLogsListStateEnum.ERROR
    is HubConnectionLogsListState.Loading -> HubConnectionLogsListStateEnum.LOADING
}

@Composable
fun HubConnectionLogsView(viewModel: ConnectionLogsViewModel) {
    val listState by viewModel.listState.collectAsState()

    // Inside the lambda, `it` is the target being drawn, which during a transition can be the
    // outgoing one while listState already holds the new subtype.
    AnimatedContent(targetState = listState.toEnum(), modifier = Modifier.zIndex(-1f), label = "animation_logs_view") {
        when (it) {
            HubConnectionLogsListStateEnum.LOADING -> {
                // While the loading content animates out, listState may already be another
                // subtype, so the indicator is drawn only if the state is still Loading.
                if (listState is HubConnectionLogsListState.Loading) LoadingIndicatorView()
            }

            HubConnectionLogsListStateEnum.EMPTY -> {
                // If an outgoing EMPTY content recomposes after listState has moved on, the safe
                // cast fails and the lambda returns, leaving that content blank instead of
                // throwing.
                val empty = listState as? HubConnectionLogsListState.Empty ?: return@AnimatedContent
                val refreshButton = EmptyViewButton("Refresh") { viewModel.onRetry() }
                EmptyView(
                    empty.title,
                    empty.message,
                    false,
                    listOf(refreshButton),
                    PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                )
            }

            HubConnectionLogsListStateEnum.ERROR -> {
                // Same guard as the empty branch; retrying from the error view calls onRetry.
                val error = listState as? HubConnectionLogsListState.Error ?: return@AnimatedContent
                ErrorView(
                    title = error.title,
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    onRetry = viewModel::onRetry
                )
            }

            HubConnectionLogsListStateEnum.DATA -> {
                val data = listState as? HubConnectionLogsListState.Data ?: return@AnimatedContent

                // These flows are collected only while the data content is in composition.
                val paginatorState by viewModel.paginatorState.collectAsState()
                val refreshState by viewModel.refreshState.collectAsState()
                val endReached by viewModel.endReached.collectAsState()
                val scrollToTop by viewModel.scrollToTop.collectAsState()
                // The scroll state is remembered inside the DATA content, so it lasts only while
                // that content stays composed.
                val lazyListState = rememberLazyListState()

                // Keyed on the flag: when it turns true, any fling or drag is stopped with a
                // priority that blocks user input, the list jumps to index 0, and
                // onScrollToTopDone is called. A change back to false restarts the effect, which
                // then returns at once.
                LaunchedEffect(scrollToTop) {
                    if (!scrollToTop) return@LaunchedEffect
                    lazyListState.stopScroll(MutatePriority.PreventUserInput)
                    lazyListState.scrollToItem(0)
                    viewModel.onScrollToTopDone()
                }

                // derivedStateOf recomputes on every layout change but notifies readers only when
                // the boolean flips. With 30 items in total, it becomes true once the last visible
                // index reaches 20 (20 + 1 >= 30 - 9). The zero check runs first, so last() is
                // never called when there are no items.
                val shouldLoadMore = remember {
                    derivedStateOf {
                        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo

                        lazyListState.layoutInfo.totalItemsCount != 0 &&
                            visibleItemsInfo.last().index + 1 >= lazyListState.layoutInfo.totalItemsCount - 9
                    }
                }

                // Keyed on the boolean, so one page is requested each time it turns true.
                LaunchedEffect(shouldLoadMore.value) {
                    if (shouldLoadMore.value) viewModel.onLoadNextPage()
                }

                // isRefreshing is a lambda that reads refreshState each time it is called.
                RefreshableView(onRefresh = viewModel::onRefresh, isRefreshing = { refreshState is RefreshState.Refreshing }) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    ) {
                        // A spacer follows every log but the last: for 3 logs, after indices 0 and
                        // 1 only.
                        itemsIndexed(data.data) { i, item ->
                            ConnectionLogItem(item)
                            if (i < data.data.size - 1) {
                                Spacer(Modifier.height(16.dp))
                            }
                        }

                        // The second argument is true unless the paginator failed while no refresh
                        // is running; the third is its exact negation, so exactly one of them
                        // holds. A refresh in progress hides a paging error. Retry uses the same
                        // onRetry as the error view.
                        listPaginationIndicator(
                            endReached,
                            paginatorState !is PaginatorState.Error || refreshState is RefreshState.Refreshing,
                            paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
                            viewModel::onRetry
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one log as a card: the client name as a title, then label/value rows for IP address and
 * connection time, each set off by a divider. Labels are fixed English strings. Every text is kept
 * to one line and ends in an ellipsis when too long.
 */
@Composable
internal fun ConnectionLogItem(
    log: HubConnectionLog
) {
    TLTCard {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
        ) {
            Text(
                text = log.clientName,
                style = cardTitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "IP Address",
                    style = cardSubtitleTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // weight(1f) gives the value the row's width left after the label and spacing, so
                // a long IP is cut with an ellipsis and the label stays whole. End alignment pins
                // the value to the right edge.
                Subtitle(
                    modifier = Modifier.weight(1f),
                    text = log.ip,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Connected at",
                    style = cardSubtitleTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Shows connectedAt as given, with no formatting here, right-aligned like the IP
                // value.
                Subtitle(
                    modifier = Modifier.weight(1f),
                    text = log.connectedAt,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
