/*
 * Renders the tag list screen by observing the view model's list state and switching among a
 * loading indicator, an empty view, an error view and the paged list, with an animated transition
 * between them. The sealed list state is reduced to an enum so the animation runs only when the
 * kind of state changes, while each branch re-reads the latest state for its data. In the data
 * case, Content drives a LazyColumn inside a pull-to-refresh wrapper, requests the next page as
 * the user nears the end, and jumps to the top when the view model raises its flag, reporting back
 * through onScrollToTopDone. User actions reach the view model through a ContentDelegate whose
 * members each forward one call.
 */
package com.renvozo.rms.composition.presentation.view.tag.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.tags.TagModel
import com.renvozo.features.tags.TagsListMode
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.features.tags.state.TagsListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView


/**
 * Only the kind of state matters to AnimatedContent here: two Data values with different tags map
 * to the same DATA key, so a list update redraws in place instead of cross-fading.
 */
private fun TagsListState.toEnum() = when (this) {
    is TagsListState.Data -> TagsListStateEnum.DATA
    is TagsListState.Empty -> TagsListStateEnum.EMPTY
    is TagsListState.Error -> TagsListStateEnum.ERROR
    is TagsListState.Loading -> TagsListStateEnum.LOADING
}

@Composable
fun TagsView(viewModel: TagsViewModel) {
    val state by viewModel.listState.collectAsState()
    // Mode only decides whether rows behave in selection mode and whether pull-to-refresh is
    // enabled.
    val mode by viewModel.mode.collectAsState()
    // A zIndex of -1 draws this content beneath siblings at the same level.
    AnimatedContent(
        targetState = state.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_tags_list",
    ) { targetState ->
        when (targetState) {
            TagsListStateEnum.LOADING -> {
                // AnimatedContent keeps composing the outgoing branch with its old target while
                // state already holds the new value, so each branch checks the live state and
                // draws nothing on a mismatch instead of reading data of the wrong type.
                if (state !is TagsListState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }
            TagsListStateEnum.EMPTY -> {
                val empty = state as? TagsListState.Empty ?: return@AnimatedContent
                val refreshButton = EmptyViewButton("Refresh", viewModel::onRefresh)
                // The create and refresh buttons appear only when the list was empty from the
                // start; any other empty result shows just the title and message.
                val buttons = if (empty.initiallyEmpty) {
                    listOf(
                        EmptyViewButton(
                            "Create new tag",
                            viewModel::onNewTag
                        ),
                        refreshButton
                    )
                } else {
                    emptyList()
                }
                EmptyView(empty.title, empty.message, empty.initiallyEmpty, buttons, PaddingValues(16.dp))
            }
            TagsListStateEnum.ERROR -> {
                val error = state as? TagsListState.Error ?: return@AnimatedContent
                ErrorView(error.title, contentPadding = PaddingValues(16.dp), onRetry = viewModel::onRetry)
            }
            TagsListStateEnum.DATA -> {
                val data = state as? TagsListState.Data ?: return@AnimatedContent
                // These flows are collected only while the data branch is composed, so the other
                // states don't subscribe to scroll, pagination or refresh signals.
                val scrollToTop by viewModel.scrollToTop.collectAsState()
                val endReached by viewModel.endReached.collectAsState()
                val paginatorState by viewModel.paginatorState.collectAsState()
                val refreshState by viewModel.refreshState.collectAsState()
                com.renvozo.rms.composition.presentation.view.tag.list.Content(
                    tags = data.data,
                    scrollToTop = scrollToTop,
                    endReached = endReached,
                    paginatorState = paginatorState,
                    refreshState = refreshState,
                    isSelectionMode = mode is TagsListMode.Selection,
                    delegate = viewModel.tagsContentDelegate()
                )
            }
        }
    }
}

/**
 * Holds no data of its own beyond the remembered scroll position: everything arrives as parameters
 * and every user action leaves through the delegate.
 */
@Composable
private fun Content(
    tags: List<TagModel>,
    scrollToTop: Boolean,
    endReached: Boolean,
    paginatorState: PaginatorState,
    refreshState: RefreshState,
    isSelectionMode: Boolean,
    delegate: ContentDelegate
) {
    val listState = rememberLazyListState()
    // Keyed on the flag, so the effect reruns whenever the flag changes and does work only when it
    // turns true.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            // Stopping any running fling at the highest priority keeps it from carrying the list
            // away again right after the jump.
            listState.stopScroll(MutatePriority.PreventUserInput)
            listState.scrollToItem(0, 0)
            // Reported only after the jump completes; because the effect is keyed on the value,
            // the flag has to return to false before another true can start a new jump.
            delegate.onScrollToTopDone()
        }
    }
    // Requests the next page once the last visible item is within 9 items of the end
    val shouldLoadMore = remember {
        // For example, with 50 items, a last visible index of 40 gives 41 >= 41, which triggers
        // it.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            // The count check short-circuits before last(), so an empty list never reads a last
            // visible item; the total includes whatever items the pagination footer adds.
            listState.layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= listState.layoutInfo.totalItemsCount - 9
        }
    }
    // Keyed on the boolean, so one page is requested each time it turns true.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) delegate.onLoadNextPage()
    }
    // Pull-to-refresh is disabled while selection mode is active, and its spinner follows the
    // refresh state passed in.
    RefreshableView(
        onRefresh = delegate::onRefresh,
        isRefreshing = { refreshState is RefreshState.Refreshing },
        enabled = { !isSelectionMode }
    ) {
        // Rows are keyed by tag id so each row keeps its identity when tags move; ids must be
        // unique, since LazyColumn rejects duplicate keys.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            content = tags.tagsListContent(
                endReached, paginatorState, refreshState, delegate, isSelectionMode
            )
        )
    }
}

/**
 * Forwards the list's callbacks to the view model; a long click toggles the tag's selection.
 */
private fun TagsViewModel.tagsContentDelegate(): ContentDelegate {
    // Captured under its own name because inside the anonymous object, this refers to the delegate
    // rather than the view model.
    val viewModel = this
    return object : ContentDelegate {
        override fun onLongClick(tag: TagModel) = viewModel.onToggle(tag)
        override fun onClick(tag: TagModel) = viewModel.onClick(tag)
        override fun onTaggedDevices(tag: TagModel) = viewModel.onTaggedDevices(tag)
        override fun onEditDescription(tag: TagModel) = viewModel.onEditDescription(tag)
        override fun onRefresh() = viewModel.onRefresh()
        override fun onLoadNextPage() = viewModel.onLoadNextPage()
        override fun onScrollToTopDone() = viewModel.onScrollToTopDone()
        override fun onRetry() = viewModel.onRetry()
    }
}

/**
 * One tile per tag, then the pagination footer driven by the paginator state.
 */
private fun List<TagModel>.tagsListContent(
    endReached: Boolean,
    paginatorState: PaginatorState,
    refreshState: RefreshState,
    delegate: ContentDelegate,
    isSelectionMode: Boolean
): LazyListScope.() -> Unit = {
    items(items = this@tagsListContent, key = { it.id }) { tag ->
        TagListTile(
            tag = tag,
            onClick = { delegate.onClick(tag) },
            onSelect = { delegate.onLongClick(tag) },
            isSelectionMode = isSelectionMode
        )
    }
    listPaginationIndicator(
        endReached = endReached,
        loadingMore = paginatorState is PaginatorState.Loading,
        error = paginatorState is PaginatorState.Error,
        onRetry = delegate::onRetry
    )
}
