/*
 * Renders a paged list of task groups and switches between loading, error, empty and content
 * screens based on the kind of TaskGroupListState. TaskGroupListView maps the state to an enum for
 * AnimatedContent and draws the matching screen, while Content owns the list scroll state. Inside
 * Content, a one-shot scroll-to-top is driven by a flag that the caller resets through
 * onScrollToTopDone, and paging is driven by a derived boolean that calls onLoadNextPage when it
 * turns true. Each row's trailing widget, padding and click handling depend on which
 * TaskGroupAction is passed.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.task_manager.core.TaskGroupListState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Stateless entry point: the caller holds every flag and receives every event, and only the
 * CONTENT branch uses the paging, refresh and scroll parameters.
 */
@Composable
fun TaskGroupListView(
    state: TaskGroupListState,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onRetryTaskGroupsLoading: () -> Unit,
    onCreateNewTaskGroup: () -> Unit,
    onGroupAction: TaskGroupAction?
) {
    // The animation target is the enum rather than the state itself, so a new Content instance
    // with more data changes the screen in place, while a change of kind, such as Loading to
    // Content, runs a transition. zIndex(-1f) draws it beneath siblings left at the default of 0.
    AnimatedContent(
        modifier = Modifier.zIndex(-1f),
        targetState = state.toEnum(),
        label = "animation_task_group_list_state",
    ) { screenState ->
        when (screenState) {
            ExecuteTaskGroupListStateEnum.LOADING -> {
                // The branch reads the outer state, not screenState, so this check both narrows
                // the type and draws nothing here once state has moved to another kind while this
                // branch is still shown.
                if (state is TaskGroupListState.Loading) {
                    LoadingIndicatorView()
                }
            }
            ExecuteTaskGroupListStateEnum.ERROR -> {
                if (state is TaskGroupListState.Error) {
                    ErrorView(
                        title = state.title,
                        contentPadding = PaddingValues(16.dp),
                        onRetry = onRetryTaskGroupsLoading
                    )
                }
            }
            ExecuteTaskGroupListStateEnum.EMPTY -> {
                if (state is TaskGroupListState.Empty) {
                    EmptyView(
                        title = state.title,
                        message = state.message,
                        contentPadding = PaddingValues(16.dp),
                        buttons = buildList {
                            // Buttons appear only when the list was empty from the start, which
                            // is the same condition. Refresh is always added in that case, and
                            // Create only when the feature flag is on.
                            if (state.initiallyEmpty) {
                                // With the flag off and the list initially empty, only the Refresh
                                // button is shown.
                                if (FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) {
                                    add(
                                        element = EmptyViewButton(
                                            text = "Create new group",
                                            onClick = onCreateNewTaskGroup)
                                    )
                                }
                                add(
                                    element = EmptyViewButton(
                                        text = "Refresh",
                                        onClick = onRetryTaskGroupsLoading
                                    )
                                )
                            }
                        }
                    )
                }
            }
            ExecuteTaskGroupListStateEnum.CONTENT -> {
                if (state is TaskGroupListState.Content) {
                    Content(
                        content = state,
                        scrollToTop = scrollToTop,
                        onScrollToTopDone = onScrollToTopDone,
                        refreshing = refreshing,
                        endReached = endReached,
                        loadingMore = loadingMore,
                        loadingMoreError = loadingMoreError,
                        onLoadNextPage = onLoadNextPage,
                        onRetryLoadMore = onRetryLoadMore,
                        onRefresh = onRefresh,
                        onGroupAction = onGroupAction
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so a new TaskGroupListState subtype needs its own enum mapping here
 * before this compiles.
 */
private fun TaskGroupListState.toEnum(): ExecuteTaskGroupListStateEnum {
    return when (this) {
        is TaskGroupListState.Loading -> ExecuteTaskGroupListStateEnum.LOADING
        is TaskGroupListState.Error -> ExecuteTaskGroupListStateEnum.ERROR
        is TaskGroupListState.Empty -> ExecuteTaskGroupListStateEnum.EMPTY
        is TaskGroupListState.Content -> ExecuteTaskGroupListStateEnum.CONTENT
    }
}

/**
 * The opt-in is needed for animateItemPlacement on each row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Content(
    content: TaskGroupListState.Content,
    scrollToTop: Boolean,
    onScrollToTopDone: () -> Unit,
    refreshing: Boolean,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onLoadNextPage: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onGroupAction: TaskGroupAction?
) {
    val direction = LocalLayoutDirection.current
    val padding = PaddingValues(horizontal = 16.dp)
    // The scroll position lasts only while Content stays in composition, so leaving the CONTENT
    // state and coming back starts again at the top.
    val listState = rememberLazyListState()

    // The effect restarts only when the key changes, so the caller must set the flag back to
    // false, for example in onScrollToTopDone, before another true can scroll again. When it
    // restarts on false, it returns at once.
    LaunchedEffect(scrollToTop) {
        if (!scrollToTop) return@LaunchedEffect

        // Cancels any running fling or drag first, so user input cannot fight the jump to item 0,
        // which has no animation.
        listState.stopScroll(MutatePriority.PreventUserInput)
        listState.scrollToItem(0)
        onScrollToTopDone()
    }

    // Requests the next page once the last visible item is within 16 items of the end
    val shouldLoadMore = remember {
        // Recomputed on every layout change, but readers are notified only when the boolean flips,
        // which keeps the LaunchedEffect below from restarting on every scroll frame.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // With fewer than 16 items this goes negative. For example, 10 items give -6, so any
            // visible item meets the bound.
            val offset = layoutInfo.totalItemsCount - 16

            // The zero check also keeps last() from throwing on an empty visible list. With 40
            // items the bound is 24, so reaching index 23 (position 24) turns this true.
            totalItemsNumber != 0 && layoutInfo.visibleItemsInfo.last().index + 1 >= offset
        }
    }

    // Keyed on the boolean, so one page is requested each time it turns true.
    LaunchedEffect(key1 = shouldLoadMore.value) {
        // The effect also runs when the value flips back to false, so it checks again and skips
        // that case.
        if (shouldLoadMore.value) onLoadNextPage()
    }

    // Refresh state is passed as a lambda, so RefreshableView reads the current refreshing value
    // when it needs it.
    RefreshableView(
        isRefreshing = { refreshing },
        onRefresh = onRefresh
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // Rows are keyed by group.id, which lets animateItemPlacement follow a group when it
            // moves. Ids must be unique, because LazyColumn rejects duplicate keys.
            itemsIndexed(
                items = content.data,
                key = { _, group -> group.id }
            ) { index, group ->
                val verticalPadding = when (onGroupAction) {
                    is TaskGroupAction.Disclosure,
                    null -> 16.dp
                    is TaskGroupAction.MultipleActions -> 12.dp
                }

                // A null trailing slot means the tile gets no trailing widget when no action is
                // given.
                val trailingAction: (@Composable () -> Unit)? = if (onGroupAction != null) {
                    {
                        when (onGroupAction) {
                            is TaskGroupAction.Disclosure -> {
                                DisclosureIndicator()
                            }
                            is TaskGroupAction.MultipleActions -> {
                                // The offset moves the button 12dp toward the end edge, following
                                // layout direction, into the row's 16dp end padding.
                                IconButton(
                                    modifier = Modifier.offset(x = 12.dp),
                                    onClick = { onGroupAction.callback(group) }
                                ) {
                                    ComposableSingletonsTaskGroupListView.taskActionsIcon()
                                }
                            }
                        }
                    }
                } else {
                    null
                }

                Column(
                    modifier = Modifier.animateItemPlacement(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Clickable comes before padding, so the padded area is part of the touch
                    // target and ripple. Only Disclosure rows are clickable, and MultipleActions
                    // rows react only through their icon button.
                    val modifier = Modifier
                        .then(
                            if (onGroupAction is TaskGroupAction.Disclosure) {
                                // Disclosure sends the tapped group to its callback, the same way
                                // the MultipleActions button does.
                                Modifier.clickable { onGroupAction.callback(group) }
                            } else {
                                Modifier
                            }
                        )
                        .then(
                            other = Modifier
                                .padding(
                                    vertical = verticalPadding,
                                    horizontal = 0.dp
                                )
                                .padding(
                                    top = 0.dp,
                                    bottom = 0.dp,
                                    start = padding.calculateLeftPadding(direction),
                                    end = padding.calculateRightPadding(direction)
                                )
                        )

                    // Company id and name are null when the group has no company.
                    TaskGroupListTile(
                        modifier = modifier,
                        name = group.name,
                        companyId = group.company?.id,
                        companyName = group.company?.name,
                        trailing = trailingAction
                    )

                    // Dividers go only between rows. With 3 groups, indices 0 and 1 get one and
                    // index 2 does not.
                    if (index < content.data.size - 1) {
                        TLTDivider(
                            modifier = Modifier.padding(padding)
                        )
                    }
                }
            }

            // Placed after the rows, so the paging footer shows below the last group, driven by
            // the endReached, loadingMore and error flags.
            listPaginationIndicator(
                endReached = endReached,
                loadingMore = loadingMore,
                error = loadingMoreError,
                onRetry = onRetryLoadMore,
            )
        }
    }
}

/**
 * Shows the Loading state with every callback a no-op and no group action.
 */
@Preview(showSystemUi = true)
@Composable
private fun TaskGroupListPreview() {
    RenvozoThemeWrapper {
        TaskGroupListView(
            state = TaskGroupListState.Loading,
            scrollToTop = false,
            onScrollToTopDone = {},
            refreshing = false,
            onRefresh = {},
            endReached = false,
            loadingMore = false,
            loadingMoreError = false,
            onLoadNextPage = {},
            onRetryLoadMore = {},
            onRetryTaskGroupsLoading = {},
            onCreateNewTaskGroup = {},
            onGroupAction = null,
        )
    }
}
