/*
 * Renders the remote mobile device list screen from a RemoteMobileDevicesState, animating between
 * loading, error, empty and content layouts keyed by an enum mapped from that state. The content
 * branch builds a paged lazy list: a derived flag watches the scroll position and asks the caller
 * for the next page near the end, while a separate effect jumps to the top on request and reports
 * back through onScrollToTopDone. Refresh, paging and retry flags all come from the caller, so the
 * only state kept here is the list's scroll position. Per-row callbacks are bound to their item
 * before they reach the row composable.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesState
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.RemoteMobileDevicesStateEnum.CONTENT
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.RemoteMobileDevicesStateEnum.EMPTY
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.RemoteMobileDevicesStateEnum.ERROR
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.RemoteMobileDevicesStateEnum.LOADING
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.item.RemoteMobileDeviceListItem

/**
 * Picks the layout for the current state and forwards every user event to the caller's callbacks
 * without handling any itself.
 */
@Composable
fun RemoteMobileDevicesView(
    contentPadding: PaddingValues,
    state: RemoteMobileDevicesState,
    onRetryLoading: () -> Unit,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onPullToRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadNextPage: () -> Unit,
    loadingMoreError: Boolean,
    onRetryLoadMore: () -> Unit,
    onDetails: (RemoteMobileDeviceConnectionModel) -> Unit,
    onEditName: (RemoteMobileDeviceConnectionModel) -> Unit,
    onEditTags: (RemoteMobileDeviceConnectionModel) -> Unit,
    onViewAllTags: (RemoteMobileDeviceConnectionModel) -> Unit,
    onRemove: (RemoteMobileDeviceConnectionModel) -> Unit
) {
    // The target is the enum rather than the state object, so the transition runs only when the
    // kind of state changes, not when a new Content or Error instance with different data arrives.
    AnimatedContent(
        targetState = state.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_remote_mobile_devices_state"
    ) { stateEnum ->
        when (stateEnum) {
            LOADING -> {
                // During a transition the lambda is also invoked for the outgoing enum while state
                // already holds the new value, so each branch re-checks the type and draws nothing
                // on a mismatch instead of casting.
                if (state is RemoteMobileDevicesState.Loading) {
                    LoadingIndicatorView()
                }
            }

            ERROR -> {
                (state as? RemoteMobileDevicesState.Error)?.let {
                    ErrorView(
                        title = it.title,
                        contentPadding = contentPadding,
                        onRetry = onRetryLoading
                    )
                }
            }

            EMPTY -> {
                (state as? RemoteMobileDevicesState.Empty)?.let {
                    // Only an initially empty result offers a Refresh button and the image; any
                    // other empty result shows just title and message.
                    val actions =
                        if (it.initiallyEmpty)
                            listOf(EmptyViewButton(
                                text = "Refresh",
                                onClick = onRetryLoading
                            ))
                        else
                            emptyList()
                    EmptyView(
                        title = it.title,
                        message = it.message,
                        showImage = it.initiallyEmpty,
                        buttons = actions,
                        contentPadding = contentPadding,
                    )
                }
            }

            CONTENT -> {
                (state as? RemoteMobileDevicesState.Content)?.let {
                    Content(
                        content = it,
                        contentPadding = contentPadding,
                        scrollToTop = scrollToTop,
                        refreshing = refreshing,
                        onPullToRefresh = onPullToRefresh,
                        endReached = endReached,
                        loadingMore = loadingMore,
                        loadingMoreError = loadingMoreError,
                        onLoadNextPage = onLoadNextPage,
                        onScrollToTopDone = onScrollToTopDone,
                        onRetryLoadMore = onRetryLoadMore,
                        onDetails = onDetails,
                        onEditTags = onEditTags,
                        onViewAllTags = onViewAllTags,
                        onEditName = onEditName,
                        onRemove = onRemove
                    )
                }
            }
        }
    }
}

@Composable
private fun Content(
    content: RemoteMobileDevicesState.Content,
    contentPadding: PaddingValues,
    scrollToTop: Boolean,
    refreshing: Boolean,
    onPullToRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onScrollToTopDone: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onDetails: (RemoteMobileDeviceConnectionModel) -> Unit,
    onEditTags: (RemoteMobileDeviceConnectionModel) -> Unit,
    onViewAllTags: (RemoteMobileDeviceConnectionModel) -> Unit,
    onEditName: (RemoteMobileDeviceConnectionModel) -> Unit,
    onRemove: (RemoteMobileDeviceConnectionModel) -> Unit
) {
    // Remembered inside the content branch, so the scroll position is dropped whenever another
    // state replaces the list and starts at the top when content returns.
    val listState = rememberLazyListState()

    // Scroll to top if asked to do so
    LaunchedEffect(scrollToTop) {
        // The effect restarts whenever scrollToTop changes, and a false value does nothing; the
        // caller must reset the flag after onScrollToTopDone so a later true can trigger it again.
        if (!scrollToTop) return@LaunchedEffect
        // Stop any ongoing scroll animation
        listState.stopScroll(MutatePriority.PreventUserInput)
        // Scroll to the top
        listState.scrollToItem(index = 0)
        onScrollToTopDone()
    }

    // Determines whether to load more data
    val shouldLoadMore by remember {
        // derivedStateOf recomputes on every layout change but only notifies readers when the
        // boolean flips, avoiding recomposition on each scrolled pixel.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            // The zero check short-circuits before last(), which would throw on an empty list;
            // e.g. with 30 items the threshold is 21, so loading starts once the last visible
            // index reaches 20.
            listState.layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= listState.layoutInfo.totalItemsCount - 9
        }
    }

    // Load more data when reaching the threshold
    LaunchedEffect(shouldLoadMore) {
        // Fires only on a change to true, so staying past the threshold does not request pages
        // repeatedly; a new page raises the total, turning the flag false until the user nears the
        // end again.
        if (shouldLoadMore) onLoadNextPage()
    }

    RefreshableView(
        onRefresh = onPullToRefresh,
        isRefreshing = { refreshing }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding
        ) {
            itemsIndexed(
                items = content.data,
                key = { _, item -> item.id }
            ) { index, item ->
                Column(modifier = Modifier.animateItemPlacement()) {
                    // Each callback is bound to its item here so the row composable can invoke it
                    // without knowing which device it shows.
                    val onDetails = { onDetails(item) }
                    val onEditName = { onEditName(item) }
                    val onRemove = { onRemove(item) }
                    val onEditTags = { onEditTags(item) }
                    val onViewAllTags = { onViewAllTags(item) }
                    RemoteMobileDeviceListItem(
                        data = item,
                        onDetails = onDetails,
                        onEditName = onEditName,
                        onRemove = onRemove,
                        onEditTags = onEditTags,
                        onViewAllTags = onViewAllTags
                    )
                    // Adds spacing between rows only, so the last row is not followed by a gap.
                    if (index < content.data.size - 1) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            // Appended after the rows so the paging footer (end, loading, or error with retry)
            // follows the last device.
            listPaginationIndicator(
                endReached = endReached,
                loadingMore = loadingMore,
                error = loadingMoreError,
                onRetry = onRetryLoadMore
            )
        }
    }
}

/** Convert state to RemoteMobileDevicesStateEnum values */
private fun RemoteMobileDevicesState.toEnum() = when (this) {
    is RemoteMobileDevicesState.Content -> CONTENT
    is RemoteMobileDevicesState.Empty -> EMPTY
    is RemoteMobileDevicesState.Error -> ERROR
    is RemoteMobileDevicesState.Loading -> LOADING
}

/**
 * Two previews render the same composable, one on a phone profile and one on a custom 1920x1080 px
 * spec.
 */
@Preview(
    device = Devices.PIXEL_4,
    showSystemUi = true
)
@Preview(
    device = "spec:width=1920px,height=1080px,dpi=440,isRound=true,chinSize=0dp,orientation=portrait",
    showSystemUi = true
)
@Composable
private fun RemoteMobileDevicesPreview() {
    RenvozoThemeWrapper {

    }
}
