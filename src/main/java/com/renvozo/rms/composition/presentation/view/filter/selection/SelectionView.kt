/*
 * Renders the filter selection screen for a SelectionViewModel by branching on the concrete type
 * of its filter. A predefined filter's fixed list goes straight to FilterContent, while a remote
 * filter's flows are collected and passed with a delegate to RemoteFilter. RemoteFilter turns the
 * list state into a data, loading, empty or error screen. The data screen keeps one LazyListState
 * that drives scroll-to-top, near-end page loading and the pagination footer. Selection and apply
 * actions flow back up as callbacks: toggles go to the filter and apply goes to the view model.
 */
package com.renvozo.rms.composition.presentation.view.filter.selection

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvozo.features.filtersnew.selection.SelectionViewModel
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterListState
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * Entry point of the screen; a filter that is neither predefined nor remote renders nothing.
 */
@Composable
fun SelectionView(
    model: SelectionViewModel,
) {
    // The filter is bound to a local val so the smart cast holds inside each branch.
    when (val filter = model.filter) {
        is PredefinedFilterModel -> {
            // The nested lets only name each collected value; each collectAsState subscribes this
            // composition, so a new emission recomposes the branch.
            filter.state.collectAsState().value.let { list ->
                filter.applyEnabled.collectAsState().value.let { applyEnabled ->
                    PredefinedFilter(
                        list = list,
                        onSelect = filter::onToggleFromFilter,
                        onApply = model::onApplied,
                        applyEnabled = applyEnabled,
                        type = filter.selectionType
                    )
                }
            }
        }

        is RemoteFilterModel -> {
            // Every flow here is collected with the no-argument collectAsState, which needs
            // StateFlows, so each has a current value on first composition.
            filter.listState.collectAsState().value.let { listState ->
                filter.refreshState.collectAsState().value.let { refreshState ->
                    filter.paginatorState.collectAsState().value.let { paginatorState ->
                        filter.pageable.let { pageable ->
                            filter.endReached.collectAsState().value.let { endReached ->
                                filter.scrollToTop.collectAsState().value.let { scrollToTop ->
                                    filter.applyEnabled.collectAsState().value.let { applyEnabled ->
                                        object : RemoteFilterDelegate {
                                            // The delegate bundles the six callbacks so
                                            // RemoteFilter and Data can take them as bound
                                            // references; list actions forward to the filter.
                                            override fun onRefresh() {
                                                filter.onRefresh()
                                            }

                                            override fun onRetry() {
                                                filter.onRetry()
                                            }

                                            override fun onLoadNextPage() {
                                                filter.onLoadNextPage()
                                            }

                                            override fun onSelect(filterValue: FilterValue) {
                                                filter.onToggleFromFilter(filterValue)
                                            }

                                            // Apply goes to the owning SelectionViewModel, not the
                                            // filter, matching the predefined branch.
                                            override fun onApply() {
                                                model.onApplied()
                                            }

                                            override fun onScrollToTopDone() {
                                                filter.onScrollToTopDone()
                                            }
                                        }.let { delegate ->
                                            RemoteFilter(
                                                listState = listState,
                                                refreshState = refreshState,
                                                paginatorState = paginatorState,
                                                pageable = pageable,
                                                endReached = endReached,
                                                scrollToTop = scrollToTop,
                                                delegate = delegate,
                                                applyEnabled = applyEnabled,
                                                type = filter.selectionType
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        else -> {
            // Do nothing
        }
    }
}

/**
 * Maps the remote list state to one screen; refresh, pagination and scroll inputs matter only in
 * the Data case.
 */
@Composable
private fun RemoteFilter(
    listState: RemoteFilterListState,
    refreshState: RefreshState,
    paginatorState: PaginatorState,
    pageable: Boolean,
    endReached: Boolean,
    scrollToTop: Boolean,
    delegate: RemoteFilterDelegate,
    applyEnabled: Boolean,
    type: FilterModel.SelectionType
) {
    when (listState) {
        is RemoteFilterListState.Data -> {
            Data(
                data = listState.data,
                pageable = pageable,
                endReached = endReached,
                scrollToTop = scrollToTop,
                refreshState = refreshState,
                paginatorState = paginatorState,
                onScrollToTopDone = delegate::onScrollToTopDone,
                onRefresh = delegate::onRefresh,
                onLoadNextPage = delegate::onLoadNextPage,
                onRetry = delegate::onRetry,
                onSelect = delegate::onSelect,
                onApply = delegate::onApply,
                applyEnabled = applyEnabled,
                selectionType = type
            )
        }

        is RemoteFilterListState.Loading -> {
            Loading()
        }

        is RemoteFilterListState.Empty -> {
            // run makes title, message and initiallyEmpty readable from the Empty state without
            // qualification.
            listState.run {
                EmptyView(
                    title = title,
                    message = message,
                    buttons = buildList {
                        // Only an initially empty list gets the Refresh button and the image;
                        // otherwise the empty view has no buttons and no image.
                        if (initiallyEmpty) {
                            // The Refresh button calls onRetry, not onRefresh, so it triggers the
                            // filter's retry rather than a pull-to-refresh.
                            EmptyViewButton(
                                text = "Refresh",
                                onClick = delegate::onRetry,
                            ).also(::add)
                        }
                    },
                    showImage = initiallyEmpty
                )
            }
        }

        is RemoteFilterListState.Error -> {
            listState.run {
                // The error view offers only the title and a retry that goes through the same
                // delegate retry.
                ErrorView(
                    title = title,
                    onRetry = delegate::onRetry
                )
            }
        }

        else -> {
            //do nothing
        }
    }
}

/**
 * A predefined list has no loading, refresh or paging, so it goes straight to FilterContent
 * without a list state or footer.
 */
@Composable
private fun PredefinedFilter(
    list: List<FilterValue>,
    onSelect: (FilterValue) -> Unit,
    onApply: () -> Unit,
    applyEnabled: Boolean,
    type: FilterModel.SelectionType
) {
    FilterContent(
        list = list,
        onSelect = onSelect,
        onApply = onApply,
        applyEnabled = applyEnabled,
        selectionType = type
    )
}

@Composable
private fun Loading() {
    // Fills the space and centres the spinner, raised by the keyboard and navigation bar inset so
    // it stays centred in the visible area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = getImeWithNavigationBarsPadding().value
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TLTCircularProgressIndicator()
    }
}

/**
 * Shows the loaded remote list with pull-to-refresh, automatic paging and a pagination footer, all
 * driven by one remembered list state.
 */
@Composable
private fun Data(
    data: List<FilterValue>,
    pageable: Boolean,
    endReached: Boolean,
    scrollToTop: Boolean,
    refreshState: RefreshState,
    paginatorState: PaginatorState,
    onScrollToTopDone: () -> Unit,
    onRefresh: () -> Unit,
    onLoadNextPage: () -> Unit,
    onRetry: () -> Unit,
    onSelect: (FilterValue) -> Unit,
    onApply: () -> Unit,
    applyEnabled: Boolean,
    selectionType: FilterModel.SelectionType
) {
    // With the LazyListState as receiver, stopScroll, scrollToItem and layoutInfo act on it, and
    // this hands the same state to FilterContent.
    rememberLazyListState().run {
        // The effect restarts whenever scrollToTop changes and does nothing when it is false.
        LaunchedEffect(scrollToTop) {
            if (!scrollToTop) {
                return@LaunchedEffect
            }

            // Cancels any running fling or drag, holding the list at a priority above user input
            // so the jump is not fought.
            stopScroll(MutatePriority.PreventUserInput)
            // Jumps instantly to the first item, with no animation.
            scrollToItem(index = 0)
            // Reports completion so the filter can clear the flag; the effect only reruns when its
            // key changes, so a later request needs it to go false then true.
            onScrollToTopDone()
        }

        // Requests the next page once the last visible item is within 10 items of the end
        val shouldLoadMore by remember {
            // derivedStateOf reads layoutInfo on every scroll but only notifies readers when the
            // boolean result changes. Example: 50 items with the last visible index 39 gives 40 >=
            // 40, so it is true.
            derivedStateOf {
                layoutInfo.run {
                    // A zero item count short-circuits to false before the visible items are read.
                    val isNearEnd = totalItemsCount != 0 &&
                        visibleItemsInfo.last().index + 1 >= layoutInfo.totalItemsCount - 10
                    pageable && isNearEnd
                }
            }
        }

        // Keyed on the boolean, so one page is requested each time it turns true.
        LaunchedEffect(shouldLoadMore) {
            // Nothing is called when the value turns back to false.
            if (shouldLoadMore) onLoadNextPage()
        }

        // The refreshing flag is passed as a lambda, so it is read from the current refreshState
        // when needed.
        RefreshableView(
            onRefresh = onRefresh,
            isRefreshing = { refreshState is RefreshState.Refreshing },
        ) {
            // The footer scope shows loading or error from the paginator state and reuses onRetry
            // for its retry.
            FilterContent(
                list = data,
                listState = this,
                onSelect = onSelect,
                onApply = onApply,
                applyEnabled = applyEnabled,
                selectionType = selectionType,
                scope = {
                    listPaginationIndicator(
                        endReached = endReached,
                        loadingMore = paginatorState is PaginatorState.Loading,
                        error = paginatorState is PaginatorState.Error,
                        onRetry = onRetry
                    )
                }
            )
        }
    }
}
