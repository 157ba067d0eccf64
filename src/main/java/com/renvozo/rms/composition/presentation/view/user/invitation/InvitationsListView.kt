/*
 * Renders an invitations list from the view model's state flows, animating between loading, empty,
 * error and data layouts. The data layout puts a keyed LazyColumn inside pull-to-refresh, with a
 * pagination row at the end. A derived scroll check asks the view model for the next page as the
 * user nears the bottom. A scroll-to-top request is a flag handshake: the view sets it back
 * through onScrollToTopDone. Taps, toggles, refresh, retry and invite actions all go straight to
 * view-model methods.
 */
package com.renvozo.rms.composition.presentation.view.user.invitation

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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.invitations.InvitationsListState
import com.renvozo.features.users.invitations.InvitationsListViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import kotlinx.coroutines.flow.flow

// region InvitationsListView

@Composable
fun InvitationsListView(viewModel: InvitationsListViewModel) {

    // These three states are collected above the animation so that every branch reads the same
    // values.
    val listState = viewModel.listState.collectAsState()
    val mode = viewModel.mode.collectAsState()
    val canInviteUsers = viewModel.canInviteUsers.collectAsState()

    // The animation is keyed on the kind of state, not the state object, so a new data list or
    // empty message updates in place. Only a switch between kinds animates.
    AnimatedContent(
        targetState = listState.value.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_invitations_list",
    ) {

        when (it) {
            InvitationsListStateEnum.LOADING -> {
                // During a transition the outgoing content still gets its old enum while listState
                // already holds the new state. Each branch therefore checks the real type and
                // draws nothing on a mismatch, rather than casting blindly.
                if (listState.value !is InvitationsListState.Loading) return@AnimatedContent

                LoadingIndicatorView()
            }
            InvitationsListStateEnum.EMPTY -> {
                val emptyState = (listState.value as? InvitationsListState.Empty)
                    ?: return@AnimatedContent

                val refreshButton = EmptyViewButton(
                    text = "Refresh",
                    onClick = { viewModel.onRefresh() },
                )

                // Refresh appears whenever the list was empty from the start, and Invite user only
                // with the right to invite. A searched or filtered empty list shows no buttons.
                val buttons = if (emptyState.initiallyEmpty && canInviteUsers.value) {
                    listOf(
                        EmptyViewButton(
                            text = "Invite user",
                            onClick = { viewModel.onInviteUser() },
                        ),
                        refreshButton
                    )
                } else if (emptyState.initiallyEmpty) listOf(refreshButton) else listOf()

                // initiallyEmpty is passed on as well as used for the buttons, so EmptyView can
                // style the two kinds of empty list differently.
                EmptyView(
                    emptyState.title,
                    emptyState.message,
                    emptyState.initiallyEmpty,
                    buttons,
                    PaddingValues(16.dp),
                )
            }
            InvitationsListStateEnum.ERROR -> {
                val errorState = (listState.value as? InvitationsListState.Error)
                    ?: return@AnimatedContent

                // This full-screen retry and the pagination row's retry both call onRetry.
                ErrorView(
                    title = errorState.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = viewModel::onRetry,
                )
            }
            InvitationsListStateEnum.DATA -> {
                val dataState = (listState.value as? InvitationsListState.Data)
                    ?: return@AnimatedContent

                // These flows are collected only while the data layout is composed. The
                // LazyListState is remembered here too, so leaving Data and coming back starts
                // again at the top.
                val refreshState = viewModel.refreshState.collectAsState()
                val scrollToTop = viewModel.scrollToTop.collectAsState()
                val paginatorState = viewModel.paginatorState.collectAsState()
                val endReached = viewModel.endReached.collectAsState()
                val lazyListState = rememberLazyListState()

                // The effect is keyed on the flag and returns early when it is false. If
                // onScrollToTopDone did not reset it, a later true would not change the key, and
                // the effect would not run again.
                LaunchedEffect(scrollToTop.value) {
                    if (!scrollToTop.value) return@LaunchedEffect

                    // Stopping any fling first, with user input blocked, keeps a running scroll
                    // from fighting the jump to index 0.
                    lazyListState.stopScroll(MutatePriority.PreventUserInput)
                    lazyListState.scrollToItem(0)
                    viewModel.onScrollToTopDone()
                }

                val shouldLoadMore = remember {
                    derivedStateOf { loadMoreCheck(lazyListState, viewModel) }
                }

                // Reading shouldLoadMore.value as the key keeps the derived state observed in
                // composition. loadMoreCheck, and its onLoadNextPage call, is re-evaluated as the
                // layout or view-model states it reads change.
                LaunchedEffect(shouldLoadMore.value) {
                    flow<Boolean> { shouldLoadMore.value }
                }

                RefreshableView(
                    onRefresh = { viewModel.onRefresh() },
                    isRefreshing = { refreshState.value is RefreshState.Refreshing },
                    enabled = { mode.value is UsersTabsGlobalInfoController.Mode.List },
                ) {
                    invitationsListContent(
                        lazyListState,
                        dataState,
                        viewModel,
                        mode,
                        endReached,
                        paginatorState,
                        refreshState,
                    )
                }
            }
        }

    }
}

// endregion

// region Private Helper

private fun InvitationsListState.toEnum(): InvitationsListStateEnum = when (this) {
    is InvitationsListState.Data -> InvitationsListStateEnum.DATA
    is InvitationsListState.Error -> InvitationsListStateEnum.ERROR
    is InvitationsListState.Loading -> InvitationsListStateEnum.LOADING
    is InvitationsListState.Empty -> InvitationsListStateEnum.EMPTY
}

/**
 * True once the last visible item is within 16 items of the end while no page is loading, failed
 * or left to load; then the next page is requested.
 */
private fun loadMoreCheck(lazyListState: LazyListState, viewModel: InvitationsListViewModel): Boolean {
    val layoutInfo = lazyListState.layoutInfo
    // The zero-count check short-circuits before last(), which throws on an empty list.
    val loadMore = layoutInfo.totalItemsCount != 0 &&
            layoutInfo.visibleItemsInfo.last().index + 1 >= (layoutInfo.totalItemsCount - 16) &&
            !viewModel.endReached.value && viewModel.paginatorState.value is PaginatorState.Idle
    if (loadMore) viewModel.onLoadNextPage()
    return loadMore
}

/**
 * The loaded invitations with dividers between them and the pagination row at the end. In
 * selection mode a tap toggles the invitation, as a long press always does.
 */
@Composable
private fun invitationsListContent(
    lazyListState: LazyListState,
    dataState: InvitationsListState.Data,
    viewModel: InvitationsListViewModel,
    mode: State<UsersTabsGlobalInfoController.Mode>,
    endReached: State<Boolean>,
    paginatorState: State<PaginatorState>,
    refreshState: State<RefreshState>,
) {
    LazyColumn(Modifier.fillMaxSize(), state = lazyListState) {
        // Keys let rows keep their state and place when the list changes. Compose throws if two
        // invitations share an id.
        itemsIndexed(items = dataState.data, key = { _, item -> item.id }) { index, invitation ->
            Column {
                InvitationListTile(
                    invitation = invitation,
                    onClick = { viewModel.onClick(invitation) },
                    onSelect = { viewModel.onToggle(invitation) },
                    isSelectionMode = mode.value is UsersTabsGlobalInfoController.Mode.Selection,
                )
                // Dividers only between items, never below the last one.
                if (index < dataState.data.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        // A running refresh hides a previous page error.
        listPaginationIndicator(
            endReached = endReached.value,
            loadingMore = paginatorState.value is PaginatorState.Loading,
            error = paginatorState.value is PaginatorState.Error && refreshState.value !is RefreshState.Refreshing,
            onRetry = viewModel::onRetry,
        )
    }
}

// endregion
