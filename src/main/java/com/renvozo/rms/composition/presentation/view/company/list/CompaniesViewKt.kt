/*
 * Renders the companies screen from a view model whose flows are collected as Compose state.
 * AnimatedContent switches among loading, data, error and empty views, keyed on the enum form of
 * the list state. In the data branch a lazy list is wired to pagination: a derived state asks for
 * the next page when the visible end nears the list's end, unless the end is reached or the
 * paginator is busy. A scroll-to-top flag drives an effect that jumps to the first item and then
 * reports back to the view model. dataContent draws the company tiles, dividers and a pagination
 * footer from State objects passed down to it.
 */
package com.renvozo.rms.composition.presentation.view.company.list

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

import com.renvozo.features.companies.list.CompaniesListMode
import com.renvozo.features.companies.list.CompaniesListState
import com.renvozo.features.companies.list.CompaniesViewModel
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

// Maps the list state to the key used by AnimatedContent
private fun CompaniesListState.toEnum(): CompaniesListStateEnum = when (this) {
    is CompaniesListState.Loading -> CompaniesListStateEnum.LOADING
    is CompaniesListState.Data -> CompaniesListStateEnum.DATA
    is CompaniesListState.Error -> CompaniesListStateEnum.ERROR
    is CompaniesListState.Empty -> CompaniesListStateEnum.EMPTY
}

@Composable
fun CompaniesView(viewModel: CompaniesViewModel) {
    val listState = viewModel.listState.collectAsState()
    val mode = viewModel.mode.collectAsState()
    // Read only in the EMPTY branch, where it decides whether the create and refresh buttons
    // appear.
    val canCreateCompanies = viewModel.canCreateCompanies.collectAsState()

    AnimatedContent(
        listState.value.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_companies_list",
    ) { state ->
        when (state) {
            CompaniesListStateEnum.DATA -> {
                // During a transition AnimatedContent also composes the outgoing branch, while
                // listState.value may already hold another type. For example, going from DATA to
                // ERROR, the exiting DATA content sees an Error, the cast yields null, and the
                // branch draws nothing.
                val contentState = (listState.value as? CompaniesListState.Data) ?: return@AnimatedContent
                // These flows are collected only while the DATA branch is in composition.
                val paginatorState = viewModel.paginatorState.collectAsState()
                val refreshState = viewModel.refreshState.collectAsState()
                val scrollToTop = viewModel.scrollToTop.collectAsState()
                val endReached = viewModel.endReached.collectAsState()
                // Remembered inside the DATA branch, so the scroll position is kept only while
                // this branch stays composed. After a trip through another state the list starts
                // again at the top.
                val lazyListState = rememberLazyListState()

                // Keyed on the flag, so the effect restarts each time it flips. A false value
                // exits at once.
                LaunchedEffect(scrollToTop.value) {
                    if (!scrollToTop.value) return@LaunchedEffect
                    // Any running fling is cancelled first, so it cannot move the list after the
                    // jump to item 0.
                    lazyListState.stopScroll(MutatePriority.PreventUserInput)
                    lazyListState.scrollToItem(0)
                    // Reporting completion lets the view model clear the flag, so a later request
                    // changes the key and runs the effect again.
                    viewModel.onScrollToTopDone()
                }

                // Reading this derived state requests the next page when needed
                val shouldLoadMore = remember {
                    derivedStateOf {
                        // derivedStateOf re-evaluates when layoutInfo, endReached or
                        // paginatorState changes. Requiring Idle keeps a request from being
                        // repeated while a page is Loading or has failed.
                        if (lazyListState.shouldLoadMore() && !endReached.value && paginatorState.value is PaginatorState.Idle) {
                            viewModel.onLoadNextPage()
                        }
                    }
                }

                LaunchedEffect(shouldLoadMore.value) {
                    flow<Boolean> { shouldLoadMore.value }
                }

                // Pull-to-refresh works only in CompaniesListMode.List. The lambdas read the
                // current state each time they are called.
                RefreshableView(
                    onRefresh = viewModel::onRefresh,
                    isRefreshing = { refreshState.value is RefreshState.Refreshing },
                    enabled = { mode.value == CompaniesListMode.List },
                ) {
                    // State objects are passed rather than their values, so the reads happen
                    // inside dataContent's own scope.
                    dataContent(
                        lazyListState,
                        contentState,
                        viewModel,
                        mode,
                        endReached,
                        paginatorState,
                        refreshState
                    )
                }
            }

            CompaniesListStateEnum.ERROR -> {
                val contentState = (listState.value as? CompaniesListState.Error) ?: return@AnimatedContent
                ErrorView(
                    title = contentState.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = viewModel::onRetry,
                )
            }

            CompaniesListStateEnum.EMPTY -> {
                // Same guard as in the data branch, for transitions into or out of EMPTY.
                val it = (listState.value as? CompaniesListState.Empty) ?: return@AnimatedContent

                // Both the image and the buttons depend on initiallyEmpty; the buttons also need
                // canCreateCompanies. Otherwise an empty list of buttons is passed.
                EmptyView(
                    title = it.title,
                    message = it.message,
                    showImage = it.initiallyEmpty,
                    buttons = if (it.initiallyEmpty && canCreateCompanies.value) listOf(
                        EmptyViewButton("Create company") { viewModel.onNewCompany() },
                        EmptyViewButton("Refresh") { viewModel.onRefresh() },
                    ) else emptyList(),
                    contentPadding = PaddingValues(16.dp),
                )
            }

            CompaniesListStateEnum.LOADING -> {
                // Skips drawing the indicator when this branch is only the exiting side of a
                // transition.
                if (listState.value !is CompaniesListState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }
        }
    }
}

/**
 * True once the last visible item is within 16 items of the end of the list.
 */
private fun LazyListState.shouldLoadMore(): Boolean {
    // Example: with 50 items the threshold is 34, so a last visible index of 33 or more triggers
    // loading. With 16 or fewer items the threshold is zero or below, so any non-empty list
    // returns true.
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    // The zero-count check short-circuits before last(), which throws on an empty list.
    return layoutInfo.totalItemsCount != 0 &&
            visibleItemsInfo.last().index + 1 >= (layoutInfo.totalItemsCount - 16)
}

/**
 * The loaded companies with dividers between them and the pagination row at the end. In selection
 * mode a tap toggles the company, as a long press always does.
 */
@Composable
private fun dataContent(
    lazyListState: LazyListState,
    contentState: CompaniesListState.Data,
    viewModel: CompaniesViewModel,
    mode: State<CompaniesListMode>,
    endReached: State<Boolean>,
    paginatorState: State<PaginatorState>,
    refreshState: State<RefreshState>,
) {
    // The hoisted lazyListState is used here, so the load-more check and the scroll-to-top effect
    // observe and drive this same list.
    LazyColumn(Modifier.fillMaxSize(), state = lazyListState) {
        // Items are keyed by id so tiles keep their state when data shifts. LazyColumn requires
        // keys to be unique within the list.
        itemsIndexed(items = contentState.data, key = { _, item -> item.id }) { index, company ->
            Column {
                // mode.value is read per item, so switching into or out of selection mode
                // recomposes the tiles.
                CompanyListTile(
                    company = company,
                    onClick = { viewModel.onClick(company) },
                    onSelect = { viewModel.onToggle(company) },
                    isSelectionMode = mode.value is CompaniesListMode.Selection,
                )
                // Dividers only between items, never below the last one.
                if (index < contentState.data.size - 1) {
                    // Example: with 3 companies, dividers follow indexes 0 and 1 only.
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
