/*
 * Shows the remote access list screen. It maps a RemoteAccessListState to a loading, empty, error
 * or content view and animates between them with AnimatedContent. The public composable only
 * dispatches on the state. The private Content composable owns the scroll state, pull-to-refresh,
 * item rendering and the pagination footer. Paging is driven by scroll position, and scroll-to-top
 * works as a request and acknowledge pair: the caller sets scrollToTop, and the view calls
 * onScrollToTopDone after the jump.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListState
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.composition.presentation.view.remote.access.list.item.RemoteAccessListItem

@Composable
fun RemoteAccessListView(
    contentPadding: PaddingValues,
    state: RemoteAccessListState,
    onCreateNewAccess: () -> Unit,
    onRetry: () -> Unit,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadNextPage: () -> Unit,
    loadingMoreError: Boolean,
    onRetryLoadMore: () -> Unit,
    onEditTags: (RemoteAccessModel) -> Unit,
    onViewAllTags: (RemoteAccessModel) -> Unit,
    onExplainNetworkLevelAuthentication: () -> Unit,
    onActions: (RemoteAccessModel) -> Unit,
    onDetails: (RemoteAccessModel) -> Unit
) {
    // The target is the enum, not the state object, so new data inside the same kind of state (for
    // example a longer Content list) updates in place rather than starting a new transition.
    AnimatedContent(
        targetState = state.toEnum(),
        label = "animation_remote_access_list_state",
        modifier = Modifier.zIndex(-1f)
    ) {
        when (it) {
            RemoteAccessListStateEnum.LOADING -> {
                // While a transition runs, the outgoing branch is still composed with its old enum
                // but reads the already-new outer state. The cast then fails, and that branch
                // draws nothing instead of throwing.
                state as? RemoteAccessListState.Loading ?: return@AnimatedContent
                LoadingIndicatorView()
            }
            RemoteAccessListStateEnum.EMPTY -> {
                state as? RemoteAccessListState.Empty ?: return@AnimatedContent
                val buttons = buildList {
                    // Only an initially empty list gets the image and the two buttons; otherwise
                    // the button list stays empty.
                    if (state.initiallyEmpty) {
                        add(EmptyViewButton("Create new access", onCreateNewAccess))
                        add(EmptyViewButton("Refresh", onRetry))
                    }
                }
                EmptyView(
                    title = state.title,
                    message = state.message,
                    showImage = state.initiallyEmpty,
                    buttons = buttons,
                    contentPadding = contentPadding
                )
            }
            RemoteAccessListStateEnum.ERROR -> {
                state as? RemoteAccessListState.Error ?: return@AnimatedContent
                ErrorView(
                    title = state.title,
                    contentPadding = contentPadding,
                    onRetry = onRetry
                )
            }
            RemoteAccessListStateEnum.CONTENT -> {
                state as? RemoteAccessListState.Content ?: return@AnimatedContent
                Content(
                    content = state,
                    contentPadding = contentPadding,
                    scrollToTop = scrollToTop,
                    refreshing = refreshing,
                    onRefresh = onRefresh,
                    endReached = endReached,
                    loadingMore = loadingMore,
                    loadingMoreError = loadingMoreError,
                    onLoadNextPage = onLoadNextPage,
                    onScrollToTopDone = onScrollToTopDone,
                    onRetryLoadMore = onRetryLoadMore,
                    onEditTags = onEditTags,
                    onViewAllTags = onViewAllTags,
                    onExplainNetworkLevelAuthentication = onExplainNetworkLevelAuthentication,
                    onActions = onActions,
                    onDetails = onDetails
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Content(
    content: RemoteAccessListState.Content,
    contentPadding: PaddingValues,
    scrollToTop: Boolean,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onScrollToTopDone: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onEditTags: (RemoteAccessModel) -> Unit,
    onViewAllTags: (RemoteAccessModel) -> Unit,
    onExplainNetworkLevelAuthentication: () -> Unit,
    onActions: (RemoteAccessModel) -> Unit,
    onDetails: (RemoteAccessModel) -> Unit
) {
    val listState = rememberLazyListState()

    // The effect restarts each time scrollToTop changes and does nothing when it is false.
    // stopScroll first cancels any fling so it cannot fight the jump. The caller must reset the
    // flag after onScrollToTopDone, because a key that stays true never runs the effect again.
    LaunchedEffect(scrollToTop) {
        if (!scrollToTop) return@LaunchedEffect
        listState.stopScroll(scrollPriority = MutatePriority.PreventUserInput)
        listState.scrollToItem(0)
        onScrollToTopDone()
    }

    // Asks for the next page once the last visible item is within the final 10 items
    val needLoadMore by remember {
        // totalItemsCount includes any items added by listPaginationIndicator. With 50 items in
        // total the threshold is 41, so a last visible index of 40 gives 41 >= 41, which is true.
        // The empty-count check comes first so that last() is not called on an empty list.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            if (listState.layoutInfo.totalItemsCount == 0) {
                false
            } else {
                val lastVisibleItemIndex = visibleItemsInfo.last().index
                lastVisibleItemIndex + 1 >= (listState.layoutInfo.totalItemsCount) - 9
            }
        }
    }

    // The effect runs only when needLoadMore changes value. If the flag stays true after a page
    // arrives, it does not request another page until the flag drops to false and rises again.
    LaunchedEffect(needLoadMore) {
        if (needLoadMore) {
            onLoadNextPage()
        }
    }

    // Refreshing is passed as a lambda, so RefreshableView reads the current value.
    RefreshableView(
        isRefreshing = { refreshing },
        onRefresh = onRefresh
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding
        ) {
            // Keying by id lets animateItemPlacement animate moved rows and keeps them tied to
            // their data. Compose requires these keys to be unique, so duplicate ids in
            // content.data would fail at runtime.
            itemsIndexed(
                items = content.data,
                key = { _, remoteAccess -> remoteAccess.id }
            ) { index, access ->
                Column(modifier = Modifier.animateItemPlacement()) {
                    RemoteAccessListItem(
                        model = access,
                        onEditTags = { onEditTags(access) },
                        onViewAllTags = { onViewAllTags(access) },
                        onExplainNetworkLevelAuthentication = onExplainNetworkLevelAuthentication,
                        onActions = { onActions(access) },
                        onDetails = { onDetails(access) },
                    )
                    // The spacer goes only between items, so none is added after the last access
                    // before the footer.
                    if (index < content.data.size - 1) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            // The footer comes after the data items, so its items count toward needLoadMore's
            // total.
            listPaginationIndicator(
                endReached = endReached,
                loadingMore = loadingMore,
                error = loadingMoreError,
                onRetry = onRetryLoadMore
            )
        }
    }
}

@Preview
@Composable
private fun RemoteAccessListPreview() {
    RenvozoThemeWrapper {

    }
}

/**
 * This when is exhaustive with no else branch, so a new RemoteAccessListState subtype will not
 * compile until it is mapped here and handled in the dispatch above.
 */
private fun RemoteAccessListState.toEnum() = when (this) {
    is RemoteAccessListState.Content -> RemoteAccessListStateEnum.CONTENT
    is RemoteAccessListState.Empty -> RemoteAccessListStateEnum.EMPTY
    is RemoteAccessListState.Error -> RemoteAccessListStateEnum.ERROR
    is RemoteAccessListState.Loading -> RemoteAccessListStateEnum.LOADING
}
