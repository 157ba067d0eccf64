/*
 * Shows a device's access-log list as one of four screens: loading, content, empty or error. The
 * sealed state is reduced to an enum so AnimatedContent only animates when the kind of state
 * changes, while the current state object supplies the data. Content owns the list's scroll state,
 * and the caller controls it through flags and callbacks. The scroll-to-top request is a flag the
 * caller must reset through onScrollToTopDone, and nearing the end of the list triggers
 * onLoadNextPage.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsState
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * Only the kind of state is kept, so new data inside Content or a new title compares equal and
 * does not restart the transition animation.
 */
private fun RemoteMobileDeviceAccessLogsState.toEnum() = when (this) {
    is RemoteMobileDeviceAccessLogsState.Loading -> RemoteMobileDeviceAccessLogsStateEnum.LOADING
    is RemoteMobileDeviceAccessLogsState.Content -> RemoteMobileDeviceAccessLogsStateEnum.CONTENT
    is RemoteMobileDeviceAccessLogsState.Empty -> RemoteMobileDeviceAccessLogsStateEnum.EMPTY
    is RemoteMobileDeviceAccessLogsState.Error -> RemoteMobileDeviceAccessLogsStateEnum.ERROR
}

@Composable
fun RemoteMobileDeviceAccessLogsView(
    state: RemoteMobileDeviceAccessLogsState,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadNextPage: () -> Unit,
    loadingMoreError: Boolean,
    onRetry: () -> Unit,
    onLogClick: (RemoteMobileDeviceAccessLog) -> Unit,
) {
    AnimatedContent(
        state.toEnum(),
        // Keeps the animated content below overlapping siblings
        Modifier.zIndex(-1f),
        label = "animation_remote_mobile_device_access_logs_state",
    ) {
        // The argument is the enum for the slot being drawn, while state is always the newest
        // value. During a transition the outgoing slot no longer matches the newest state, so each
        // branch returns early and draws nothing. The check also smart-casts state for the branch.
        when (it) {
            RemoteMobileDeviceAccessLogsStateEnum.LOADING -> {
                if (state !is RemoteMobileDeviceAccessLogsState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }

            RemoteMobileDeviceAccessLogsStateEnum.CONTENT -> {
                if (state !is RemoteMobileDeviceAccessLogsState.Content) return@AnimatedContent
                Content(
                    state,
                    scrollToTop,
                    onScrollToTopDone,
                    refreshing,
                    onRefresh,
                    endReached,
                    loadingMore,
                    loadingMoreError,
                    onLoadNextPage,
                    onRetry,
                    onLogClick,
                )
            }

            RemoteMobileDeviceAccessLogsStateEnum.EMPTY -> {
                if (state !is RemoteMobileDeviceAccessLogsState.Empty) return@AnimatedContent
                // The Refresh button reuses onRetry, the same callback as the error view and the
                // pagination retry.
                EmptyView(
                    state.title,
                    buttons = listOf(
                        EmptyViewButton(
                            "Refresh",
                            onRetry
                        )
                    ),
                    contentPadding = PaddingValues(16.dp),
                )
            }

            RemoteMobileDeviceAccessLogsStateEnum.ERROR -> {
                if (state !is RemoteMobileDeviceAccessLogsState.Error) return@AnimatedContent
                ErrorView(
                    state.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = onRetry,
                )
            }
        }
    }
}

@Composable
private fun Content(
    content: RemoteMobileDeviceAccessLogsState.Content,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onLogClick: (RemoteMobileDeviceAccessLog) -> Unit,
) {
    val listState = rememberLazyListState()
    // The effect is keyed on the flag, so it runs only when the value changes. A second true
    // request without a reset in between is ignored, which is why the caller must clear the flag
    // through onScrollToTopDone.
    LaunchedEffect(scrollToTop) {
        if (!scrollToTop) return@LaunchedEffect
        // Stops any fling first, so a running scroll cannot move the list away again after the
        // jump to the top.
        listState.stopScroll(MutatePriority.PreventUserInput)
        listState.scrollToItem(0)
        onScrollToTopDone()
    }

    // Requests the next page once the last visible item is within 16 items of the end
    val shouldLoadMore = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val total = layoutInfo.totalItemsCount
            // Guards the last() call on the visible items, which would throw on an empty list.
            if (total == 0) return@derivedStateOf false
            // Adding 1 turns the index into a count. With 50 items and the last visible index at
            // 33, 34 >= 50 - 16 makes this true. The total also counts the pagination indicator
            // items.
            val lastVisible = layoutInfo.visibleItemsInfo.last().index + 1
            lastVisible >= total - 16
        }
    }
    // Fires on each change to true, including the first composition. While the value stays true,
    // no further page is requested.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) onLoadNextPage()
    }

    RefreshableView(
        onRefresh = onRefresh,
        isRefreshing = { refreshing },
    ) {
        LazyColumn(
            Modifier.fillMaxSize(),
            listState,
        ) {
            // Keys come from log.id, and Compose rejects duplicate keys in one list, so ids must
            // be unique across all loaded pages.
            itemsIndexed(
                content.data,
                key = { _, log -> log.id },
            ) { index, log ->
                RemoteMobileDeviceAccessLogListTile(
                    initiator = log.initiator,
                    companyId = log.companyId,
                    companyName = log.companyName,
                    onClick = { onLogClick(log) },
                )
            }
            // Appended after the logs, so it sits at the bottom and shows the loading,
            // error-with-retry or end state for the next page.
            listPaginationIndicator(
                endReached = endReached,
                loadingMore = loadingMore,
                error = loadingMoreError,
                onRetry = onRetryLoadMore,
            )
        }
    }
}
