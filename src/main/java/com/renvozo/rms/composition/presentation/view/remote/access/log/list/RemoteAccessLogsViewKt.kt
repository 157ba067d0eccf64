/*
 * Renders the remote access log screen from a RemoteAccessLogsState. RemoteAccessLogsView reduces
 * the state to an enum and animates between the loading, empty, error and content views. The
 * content branch passes the refresh, pagination and scroll-to-top flags to Content. Content owns
 * the list's scroll state, jumps to the top on request and reports back through onScrollToTopDone,
 * and calls onLoadNextPage as the viewport nears the end. contentItems emits the rows, the
 * dividers and the pagination indicator, while the caller owns every flag and reacts to the
 * callbacks.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.log.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.features.remote.access.logs.RemoteAccessLogsState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Reducing each state to an enum means AnimatedContent animates only when the kind of state
 * changes, not when the data inside Content changes.
 */
private fun RemoteAccessLogsState.toEnum(): RemoteAccessLogsListStateEnum = when (this) {
    is RemoteAccessLogsState.Content -> RemoteAccessLogsListStateEnum.CONTENT
    is RemoteAccessLogsState.Empty -> RemoteAccessLogsListStateEnum.EMPTY
    is RemoteAccessLogsState.Error -> RemoteAccessLogsListStateEnum.ERROR
    is RemoteAccessLogsState.Loading -> RemoteAccessLogsListStateEnum.LOADING
}

@Composable
fun RemoteAccessLogsView(
    state: RemoteAccessLogsState,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadNextPage: () -> Unit,
    loadingMoreError: Boolean,
    onRetry: () -> Unit,
    onLogClick: (RemoteAccessLog) -> Unit
) {
    AnimatedContent(
        targetState = state.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_remote_access_logs_state"
    ) { viewState ->
        when (viewState) {
            RemoteAccessLogsListStateEnum.LOADING -> {
                // The lambda reads the outer state, which is always the newest. During a
                // transition the outgoing branch is still composed while state already has another
                // type, so each branch checks the type and draws nothing on a mismatch.
                if (state !is RemoteAccessLogsState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }
            RemoteAccessLogsListStateEnum.EMPTY -> {
                val emptyState = state as? RemoteAccessLogsState.Empty ?: return@AnimatedContent
                EmptyView(
                    title = emptyState.title,
                    buttons = listOf(
                        EmptyViewButton("Refresh", onRetry)
                    ),
                    contentPadding = PaddingValues(16.dp)
                )
            }
            RemoteAccessLogsListStateEnum.ERROR -> {
                val errorState = state as? RemoteAccessLogsState.Error ?: return@AnimatedContent
                // One onRetry serves three actions: the empty view's Refresh button, this retry,
                // and the load-more retry passed to Content.
                ErrorView(errorState.title, contentPadding = PaddingValues(16.dp), onRetry = onRetry)
            }
            RemoteAccessLogsListStateEnum.CONTENT -> {
                // Because the newest Content is read here, new pages appear without any enter/exit
                // animation.
                val content = state as? RemoteAccessLogsState.Content ?: return@AnimatedContent
                Content(
                    content = content,
                    scrollToTop = scrollToTop,
                    onScrollToTopDone = onScrollToTopDone,
                    refreshing = refreshing,
                    onRefresh = onRefresh,
                    endReached = endReached,
                    loadingMore = loadingMore,
                    onLoadNextPage = onLoadNextPage,
                    loadingMoreError = loadingMoreError,
                    onRetryLoadMore = onRetry,
                    onLogClick = onLogClick,
                )
            }
        }
    }
}

@Composable
private fun Content(
    content: RemoteAccessLogsState.Content,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onLogClick: (RemoteAccessLog) -> Unit
) {
    // The scroll position lives only as long as the content branch stays composed, so leaving
    // CONTENT and returning starts again at the top.
    val listState = rememberLazyListState()

    // The effect is keyed on the flag and acts only when it becomes true. It first stops any fling
    // with PreventUserInput so the user can't fight the jump, then jumps to item 0 without
    // animation, then lets the caller clear the flag.
    LaunchedEffect(scrollToTop) {
        if (!scrollToTop) return@LaunchedEffect
        listState.stopScroll(MutatePriority.PreventUserInput)
        listState.scrollToItem(0)
        onScrollToTopDone()
    }

    // Request the next page once the last visible item is within 16 items of the end
    val shouldLoadMore = remember {
        // The value is recomputed on each layout change, but readers are notified only when the
        // Boolean flips. Example: with 40 items in total, it turns true once the last visible
        // index reaches 23, since 23 + 1 >= 40 - 16.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            val totalCount = listState.layoutInfo.totalItemsCount

            // The check on totalCount keeps last() from running on an empty visible list.
            totalCount != 0 && visibleItemsInfo.last().index + 1 >= totalCount - 16
        }
    }

    // The effect relaunches only when the derived value changes. If it stays true after a page
    // arrives, no second request is made until it drops to false and rises again.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            onLoadNextPage()
        }
    }

    RefreshableView(
        onRefresh = onRefresh,
        isRefreshing = { refreshing },
    ) {
        LazyColumn(
            Modifier.fillMaxSize(),
            listState
        ) {
            contentItems(
                content = content,
                endReached = endReached,
                loadingMore = loadingMore,
                loadingMoreError = loadingMoreError,
                onRetryLoadMore = onRetryLoadMore,
                onLogClick = onLogClick
            )
        }
    }
}

@Composable
@Preview
private fun RemoteAccessLogsPreview() {
    // The preview shows the content branch with a single log, endReached set to true and no-op
    // callbacks.
    RenvozoThemeWrapper {
        RemoteAccessLogsView(
            state = RemoteAccessLogsState.Content(
                data = listOf(
                    RemoteAccessLog(
                        id = 1,
                        initiator = "test@email.com",
                        companyId = 123,
                        companyName = "Company",
                        sentData = "930 Bytes",
                        receivedData = "130 Bytes",
                        duration = "29min 41s",
                        createdAt = "2099-12-31 23:30:00",
                    )
                ),
                total = 1,
                firstPage = true
            ),
            scrollToTop = false,
            onScrollToTopDone = {},
            refreshing = false,
            onRefresh = {},
            endReached = true,
            loadingMore = false,
            onLoadNextPage = {},
            onLogClick = {},
            loadingMoreError = false,
            onRetry = {}
        )
    }
}

/**
 * The log rows, a divider between neighbours, then the pagination indicator. Rows are keyed by log
 * id, so ids must be unique.
 */
private fun LazyListScope.contentItems(
    content: RemoteAccessLogsState.Content,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onRetryLoadMore: () -> Unit,
    onLogClick: (RemoteAccessLog) -> Unit
) {
    // Because protocol is nullable, a log without one passes a null title to the tile.
    itemsIndexed(
        items = content.data,
        key = { _, log -> log.id }
    ) { index, log ->
        RemoteAccessLogListTile(
            initiator = log.initiator,
            protocol = log.protocol?.title,
            companyId = log.companyId,
            companyName = log.companyName,
            onClick = { onLogClick(log) },
        )
        // Dividers go only between rows. With 3 logs, indices 0 and 1 get one and index 2 doesn't,
        // so no divider sits above the pagination indicator.
        if (index < content.data.size - 1) {
            TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
    // The indicator is emitted after every row, so it always sits at the end of the list, and the
    // three flags decide what it shows.
    listPaginationIndicator(
        endReached = endReached,
        loadingMore = loadingMore,
        error = loadingMoreError,
        onRetry = onRetryLoadMore
    )
}
