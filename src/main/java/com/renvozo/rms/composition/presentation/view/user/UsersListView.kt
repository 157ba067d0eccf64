/*
 * Renders the users list screen from the view model's state flows, choosing between a loading
 * indicator, an empty view, an error view and the paged list. The sealed list state is reduced to
 * an enum so that AnimatedContent animates only when the kind of state changes. Each branch still
 * reads the live state and casts it, drawing nothing when it no longer matches. The data branch
 * also collects refresh, pagination and scroll-to-top flows, and wraps the list in a
 * pull-to-refresh container.
 */
package com.renvozo.rms.composition.presentation.view.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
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

import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.list.UsersListViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

import kotlinx.coroutines.flow.flow

/**
 * AnimatedContent compares target states with equals, so a new Data instance with a different user
 * list maps to the same DATA value and updates in place instead of starting a new transition.
 */
private fun UsersListViewModel.UsersListState.toEnum(): UsersListStateEnum {
    return when (this) {
        is UsersListViewModel.UsersListState.Loading -> UsersListStateEnum.LOADING
        is UsersListViewModel.UsersListState.Data -> UsersListStateEnum.DATA
        is UsersListViewModel.UsersListState.Error -> UsersListStateEnum.ERROR
        is UsersListViewModel.UsersListState.Empty -> UsersListStateEnum.EMPTY
    }
}

@Composable
fun UsersListView(viewModel: UsersListViewModel) {
    val mode by viewModel.mode.collectAsState()
    val listState by viewModel.listState.collectAsState()
    val canInviteUsers by viewModel.canInviteUsers.collectAsState()
    // A zIndex of -1 draws the animated content beneath siblings that keep the default zIndex in
    // the same parent.
    val animationModifier = Modifier.zIndex(-1f)
    AnimatedContent(
        modifier = animationModifier,
        targetState = listState.toEnum(),
        label = "animation_users_list"
    ) { state ->
        when (state) {
            UsersListStateEnum.LOADING -> {
                // While a transition runs, the outgoing branch is still composed but listState
                // already holds the new kind, so this guard and the casts below make that branch
                // render nothing rather than stale or mismatched content.
                if (listState !is UsersListViewModel.UsersListState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }
            UsersListStateEnum.EMPTY -> {
                val empty = listState as? UsersListViewModel.UsersListState.Empty ?: return@AnimatedContent
                // The refresh button is created on every pass but only shown alongside the invite
                // button; otherwise the empty view gets no buttons at all.
                val refreshButton = EmptyViewButton("Refresh", onClick = { viewModel.onRefresh() })
                // Buttons are only shown when the list was empty from the start and inviting is allowed
                val buttons = if (empty.initiallyEmpty && canInviteUsers) {
                    listOf(EmptyViewButton("Invite user", onClick = { viewModel.onInviteUser() }), refreshButton)
                } else {
                    emptyList()
                }
                // The image only appears for a list that was empty from the start.
                EmptyView(
                    title = empty.title,
                    message = empty.message,
                    showImage = empty.initiallyEmpty,
                    contentPadding = PaddingValues(16.dp),
                    buttons = buttons
                )
            }
            UsersListStateEnum.ERROR -> {
                val error = listState as? UsersListViewModel.UsersListState.Error ?: return@AnimatedContent
                // Retry here calls the same onRetry that the pagination row uses for a failed
                // page.
                ErrorView(
                    title = error.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = viewModel::onRetry
                )
            }
            UsersListStateEnum.DATA -> {
                val data = listState as? UsersListViewModel.UsersListState.Data ?: return@AnimatedContent
                // These flows are collected inside the DATA branch, so they are only observed
                // while the list is on screen.
                val refreshState by viewModel.refreshState.collectAsState()
                val paginatorState by viewModel.paginatorState.collectAsState()
                val endReached by viewModel.endReached.collectAsState()
                val scrollToTop by viewModel.scrollToTop.collectAsState()
                // The scroll position is remembered inside this branch, so leaving the data state
                // and coming back starts the list at the top.
                val lazyListState = rememberLazyListState()
                // The effect restarts whenever the flag changes and acts only when it is true. It
                // stops any running scroll with a priority that blocks user input, jumps to index
                // 0, and then reports completion through onScrollToTopDone.
                LaunchedEffect(scrollToTop) {
                    if (!scrollToTop) return@LaunchedEffect
                    lazyListState.stopScroll(MutatePriority.PreventUserInput)
                    lazyListState.scrollToItem(0)
                    viewModel.onScrollToTopDone()
                }
                // The derived state is re-evaluated when the layout info it reads changes, such as
                // on scrolling or when items are added.
                val shouldLoadMore = remember {
                    derivedStateOf {
                        computeShouldLoadMore(lazyListState, viewModel)
                    }
                }
                LaunchedEffect(shouldLoadMore.value) {
                    flow<Boolean> { shouldLoadMore.value }
                }
                // Pull-to-refresh is only enabled in List mode. The lambdas read the latest
                // collected values on each call.
                RefreshableView(
                    onRefresh = viewModel::onRefresh,
                    isRefreshing = { refreshState is RefreshState.Refreshing },
                    enabled = { mode is UsersTabsGlobalInfoController.Mode.List }
                ) {
                    UsersListContent(
                        listState = lazyListState,
                        data = data,
                        viewModel = viewModel,
                        mode = mode,
                        endReached = endReached,
                        paginatorState = paginatorState,
                        refreshState = refreshState
                    )
                }
            }
        }
    }
}

/**
 * True once the last visible item is within 16 items of the end while no page is loading, failed
 * or left to load; then the next page is requested.
 */
private fun computeShouldLoadMore(lazyListState: LazyListState, viewModel: UsersListViewModel): Boolean {
    // Example: with 50 items, the last visible index must be at least 33, because 33 + 1 >= 50 -
    // 16 = 34.
    val layoutInfo = lazyListState.layoutInfo
    // The zero-count check short-circuits before last(), which throws on an empty list.
    val loadMore = layoutInfo.totalItemsCount != 0 &&
            layoutInfo.visibleItemsInfo.last().index + 1 >= (layoutInfo.totalItemsCount - 16) &&
            !viewModel.endReached.value && viewModel.paginatorState.value is PaginatorState.Idle
    // The request is sent while the value is being computed, and only while the paginator is Idle
    // and the end has not been reached.
    if (loadMore) viewModel.onLoadNextPage()
    return loadMore
}

/**
 * The loaded users with dividers between them and the pagination row at the end. In selection
 * mode a tap toggles the user, as a long press always does.
 */
@Composable
private fun UsersListContent(
    listState: LazyListState,
    data: UsersListViewModel.UsersListState.Data,
    viewModel: UsersListViewModel,
    mode: UsersTabsGlobalInfoController.Mode,
    endReached: Boolean,
    paginatorState: PaginatorState,
    refreshState: RefreshState,
) {
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        // Keys are user ids, which LazyColumn requires to be unique, so each row keeps its
        // identity when the list changes. Example: with 3 users, rows 0 and 1 get a divider and
        // row 2 does not.
        itemsIndexed(items = data.data, key = { _, item -> item.id }) { index, user ->
            Column {
                // A tap goes to onClick and a toggle goes to onToggle; isSelectionMode tells the
                // tile which mode it is in.
                UserListTile(
                    user = user,
                    onClick = { viewModel.onClick(user) },
                    onSelect = { viewModel.onToggle(user) },
                    isSelectionMode = mode is UsersTabsGlobalInfoController.Mode.Selection,
                )
                // Dividers only between items, never below the last one.
                if (index < data.data.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        // A running refresh hides a previous page error.
        listPaginationIndicator(
            endReached = endReached,
            loadingMore = paginatorState is PaginatorState.Loading,
            error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
            onRetry = viewModel::onRetry,
        )
    }
}
