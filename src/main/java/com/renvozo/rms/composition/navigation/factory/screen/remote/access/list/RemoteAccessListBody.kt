package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.access.list.RemoteAccessListState
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.remote.access.list.RemoteAccessListView

/**
 * Body of the remote access list screens: the search field with the applied filters drawn over the
 * list, the pop-up, and the list itself. The list's top padding follows the measured height of the
 * search block, so the first item starts below it.
 */
@Composable
internal fun RemoteAccessListBody(
    initiallyEmptyState: State<Boolean>,
    searchFieldHeight: MutableIntState,
    viewModel: RemoteAccessListViewModel,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    popUpState: State<PopUp?>,
    listState: State<RemoteAccessListState>,
    scrollToTopState: State<Boolean>,
    refreshState: State<RefreshState>,
    endReachedState: State<Boolean>,
    paginatorState: State<PaginatorState>,
    isLoadingState: State<Boolean>,
) {
    // No search block is drawn for an initially empty list, so its height no longer counts.
    val searchVisible = !initiallyEmptyState.value
    val searchHeight = if (searchVisible) with(density) { searchFieldHeight.intValue.toDp() } else 0.dp
    Box {
        RemoteAccessListView(
            contentPadding = PaddingValues(start = 16.dp, top = searchHeight + 16.dp, end = 16.dp, bottom = 16.dp),
            state = listState.value,
            onCreateNewAccess = RemoteAccessListNewAccessAction(viewModel),
            onRetry = RemoteAccessListRetryAction(viewModel),
            scrollToTop = scrollToTopState.value,
            onScrollToTopDone = RemoteAccessListScrollToTopDoneAction(viewModel),
            refreshing = refreshState.value is RefreshState.Refreshing,
            onRefresh = RemoteAccessListRefreshAction(viewModel),
            endReached = endReachedState.value,
            loadingMore = paginatorState.value is PaginatorState.Loading,
            onLoadNextPage = RemoteAccessListLoadNextPageAction(viewModel),
            loadingMoreError = paginatorState.value is PaginatorState.Error,
            onRetryLoadMore = RemoteAccessListRetryLoadMoreAction(viewModel),
            onEditTags = RemoteAccessListEditTagsListener(viewModel),
            onViewAllTags = RemoteAccessListViewAllTagsListener(viewModel),
            onExplainNetworkLevelAuthentication = RemoteAccessListExplainNetworkAuthenticationAction(viewModel),
            onActions = RemoteAccessListActionsListener(viewModel),
            onDetails = RemoteAccessListDetailsListener(viewModel),
        )
        Column(modifier = Modifier.onGloballyPositioned(RemoteAccessListSearchFieldSizeListener(searchFieldHeight))) {
            if (searchVisible) {
                TLTSearchFieldNew(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    value = searchField.value,
                    onValueChange = RemoteAccessListSearchQueryListener(viewModel),
                    onClearClick = RemoteAccessListClearSearchAction(viewModel),
                )
                (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { applied ->
                    AppliedFilters(
                        list = applied.list,
                        onResetFilters = RemoteAccessListResetFiltersAction(viewModel),
                        onUnselectFilter = RemoteAccessListUnselectFilterAction(viewModel),
                    )
                }
            }
            AnimatedPopUp(popUp = popUpState.value, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
        }
        if (isLoadingState.value) {
            OverlayLoadingView()
        }
    }
}
