/*
 * Builds the remote access logs tab as a Compose screen driven entirely by a view model. It
 * collects the view model's state flows and lays them out top to bottom: a pop-up, a toolbar with
 * a date range button, a search field and a filter button, an optional date range message and
 * applied-filter chips, and then the paged log list in the remaining height. Every user action is
 * passed straight to a view model method. The only local state is the measured search field
 * height: the search field writes it after layout, and both round buttons read it so they match
 * the field's size.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.access.logs.RemoteAccessLogsState
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.DateRangeRoundedIconButton
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.message.SelectedDateRangeMessage
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsTabScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.log.list.RemoteAccessLogsView

/**
 * Has no fields, so each Compose call takes all of its data from the view model passed in.
 */
class DefaultRemoteAccessLogsTabScreenFactory : RemoteAccessLogsTabScreenFactory {
    /**
     * The opt-in is required because WindowInsets.isImeVisible belongs to the experimental layout
     * API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Compose(viewModel: RemoteAccessLogsViewModel) {
        // Reading this inside composition recomposes the screen whenever the keyboard opens or
        // closes, which drives both the date button visibility and the animated search padding.
        val isImeVisible = WindowInsets.isImeVisible
        // Each collectAsState below subscribes for as long as this composable stays in
        // composition, and a new value from any of these flows recomposes the screen.
        val logsState by viewModel.listState.collectAsState()
        val refreshState by viewModel.refreshState.collectAsState()
        val endReached by viewModel.endReached.collectAsState()
        val paginatorState by viewModel.paginatorState.collectAsState()
        val scrollToTop by viewModel.scrollToTop.collectAsState()
        val selectedDateRange by viewModel.selectedDateRange.collectAsState()
        val density = LocalDensity.current
        // Height of the search field in px; the round buttons next to it use the same size
        var searchFieldHeight by remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }
        val searchField by viewModel.searchField.collectAsState()
        val appliedFiltersState by viewModel.appliedFiltersState.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        // The outer column stacks the pop-up, the header section and the weighted list area, so
        // the header keeps its natural height and the list gets the rest.
        Column {
            // The pop-up sits above the header, and its bottom padding of 8dp separates it from
            // the toolbar.
            AnimatedPopUp(
                popUp,
                PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Row {
                    // With the keyboard closed, the date button is shown and already has 16dp
                    // start padding, so 8dp is only the gap before the field. With the keyboard
                    // open, the button is hidden and 16dp becomes the field's left margin,
                    // matching the 16dp trailing spacer.
                    val searchFieldStartPadding by animateDpAsState(
                        targetValue = if (isImeVisible) 16.dp else 8.dp,
                        label = "animation_padding",
                    )
                    // Hiding the date button while typing lets the weighted search field grow into
                    // the freed width.
                    AnimatedVisibility(visible = !isImeVisible) {
                        DateRangeRoundedIconButton(
                            modifier = Modifier.padding(start = 16.dp),
                            size = with(density) { searchFieldHeight.toDp() },
                            onClick = { viewModel.onSelectDateRange() },
                        )
                    }
                    Spacer(modifier = Modifier.width(searchFieldStartPadding))
                    // Clearing sends an empty string through onSearch, so clearing follows the
                    // same path as typing. onGloballyPositioned stores the measured height after
                    // every layout, and a changed value recomposes both buttons at the new size.
                    // Until the first measurement, they use the initial 48dp.
                    TLTSearchFieldNew(
                        autoFocus = false,
                        value = searchField,
                        onValueChange = viewModel::onSearch,
                        onClearClick = { viewModel.onSearch("") },
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned { layoutCoordinates ->
                                searchFieldHeight = layoutCoordinates.size.height
                            },
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The badge appears only while the applied filters state is Content, which is
                    // the same condition that shows the filter chips below.
                    FilterRoundedIconButton(
                        size = with(density) { searchFieldHeight.toDp() },
                        badged = appliedFiltersState is AppliedFiltersState.Content,
                        onClick = { viewModel.onFilter() },
                        contentDescription = "Filter remote access logs",
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // The date range message appears only when the list shows results or is empty, and
                // every other list state hides it.
                if (logsState is RemoteAccessLogsState.Content || logsState is RemoteAccessLogsState.Empty) {
                    SelectedDateRangeMessage(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                        from = selectedDateRange.from,
                        to = selectedDateRange.to,
                    )
                }
                (appliedFiltersState as? AppliedFiltersState.Content)?.let {
                    // Each chip can be removed on its own through onUnselectFilter, and
                    // onResetFilters clears them all. Both actions go to the view model, which
                    // publishes a new appliedFiltersState.
                    AppliedFilters(
                        modifier = Modifier.padding(top = 16.dp),
                        list = it.list,
                        onResetFilters = { viewModel.onResetFilters() },
                        onUnselectFilter = { filter -> viewModel.onUnselectFilter(filter) },
                    )
                }
                // Adds a fixed 8dp gap between the header section and the list.
                Spacer(Modifier.height(8.dp))
            }
            // The weight makes the list area fill the height left under the header. For example,
            // if the paginator is in Error and no refresh is running, loadingMore is false and
            // loadingMoreError is true. While refreshing, refreshing, loadingMore and
            // loadingMoreError are true, true and false.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // loadingMore and loadingMoreError are always opposites. A pagination error hides
                // further paging and shows retry, except during a pull-to-refresh, when the error
                // is ignored: retry is hidden and paging stays enabled.
                RemoteAccessLogsView(
                    state = logsState,
                    scrollToTop = scrollToTop,
                    onScrollToTopDone = { viewModel.onScrollToTopDone() },
                    refreshing = refreshState is RefreshState.Refreshing,
                    onRefresh = { viewModel.onRefresh() },
                    endReached = endReached,
                    loadingMore = !(paginatorState is PaginatorState.Error) || refreshState is RefreshState.Refreshing,
                    onLoadNextPage = { viewModel.onLoadNextPage() },
                    loadingMoreError = paginatorState is PaginatorState.Error && !(refreshState is RefreshState.Refreshing),
                    onRetry = { viewModel.onRetry() },
                    onLogClick = { log -> viewModel.onLogClick(log) },
                )
            }
        }
    }
}
