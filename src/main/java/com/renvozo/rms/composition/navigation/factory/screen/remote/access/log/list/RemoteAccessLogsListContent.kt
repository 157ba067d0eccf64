/*
 * Renders the remote access logs screen as a header (date range button, search field, filter
 * button, date range message, applied filter chips), then a pop-up slot, then the log list filling
 * the remaining height. Every user action goes to the view model, either through a method
 * reference or through a small function object that wraps it. All screen data arrives as State
 * holders, and reading their value during composition makes this function recompose when they
 * change. searchFieldHeight is shared state: the search field writes its measured pixel height
 * into it, and both round buttons read it back so their size follows the field's height.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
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
import com.renvozo.rms.composition.presentation.view.remote.access.log.list.RemoteAccessLogsView

/**
 * Until the search field has been laid out once, the buttons are sized from whatever initial value
 * the caller put in searchFieldHeight.
 */
@Composable
internal fun RemoteAccessLogsListContent(
    keyboardVisible: Boolean,
    searchFieldHeight: MutableIntState,
    viewModel: RemoteAccessLogsViewModel,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    listState: State<RemoteAccessLogsState>,
    selectedDateRange: State<RemoteAccessLogsViewModel.SelectedDateRange>,
    popUp: State<PopUp?>,
    scrollToTop: State<Boolean>,
    refreshState: State<RefreshState>,
    endReached: State<Boolean>,
    paginatorState: State<PaginatorState>,
) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                ),
        ) {
            // With the keyboard hidden, the row is 16dp start padding, the date button, an 8dp
            // gap, the field, an 8dp gap, the filter button, and 16dp at the end. With the
            // keyboard shown, the date button collapses and the gap grows to 16dp, so the field
            // keeps the same 16dp start inset.
            Row {
                val animatedPadding by animateDpAsState(
                    targetValue = if (keyboardVisible) 16.dp else 8.dp,
                    label = "animation_padding",
                )
                // Hides the date range button while the keyboard is visible, which gives the
                // search field the freed width.
                AnimatedVisibility(visible = !keyboardVisible) {
                    // The button size is the field's pixel height converted to dp through the
                    // supplied density, so it matches the field's height.
                    DateRangeRoundedIconButton(
                        modifier = Modifier.padding(start = 16.dp),
                        size = with(density) { searchFieldHeight.intValue.toDp() },
                        onClick = viewModel::onSelectDateRange,
                    )
                }
                Spacer(modifier = Modifier.width(animatedPadding))
                // weight(1f) gives the field whatever width the buttons and gaps leave. remember
                // keyed on the state object keeps the same position callback across
                // recompositions. Each layout pass writes the height, and the buttons resize from
                // it.
                TLTSearchFieldNew(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned(
                            onGloballyPositioned = remember(searchFieldHeight) {
                                { coordinates -> searchFieldHeight.intValue = coordinates.size.height }
                            },
                        ),
                    value = searchField.value,
                    onValueChange = viewModel::onSearch,
                    onClearClick = { viewModel.onSearch("") },
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The badge appears exactly when appliedFiltersState is Content, which is the same
                // case that shows the chip row below.
                FilterRoundedIconButton(
                    size = with(density) { searchFieldHeight.intValue.toDp() },
                    badged = appliedFiltersState.value is AppliedFiltersState.Content,
                    onClick = OnFilterClick(
                        viewModel = viewModel,
                    ),
                    contentDescription = "Filter remote access logs",
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            // The date range message appears only for the Content and Empty list states. Every
            // other list state shows no range.
            if (listState.value is RemoteAccessLogsState.Content || listState.value is RemoteAccessLogsState.Empty) {
                SelectedDateRangeMessage(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                    ),
                    from = selectedDateRange.value.from,
                    to = selectedDateRange.value.to,
                )
            }
            (appliedFiltersState.value as? AppliedFiltersState.Content)?.run {
                AppliedFilters(
                    modifier = Modifier.padding(top = 16.dp),
                    list = list,
                    onResetFilters = ResetFiltersFunction(
                        viewModel = viewModel,
                    ),
                    onUnselectFilter = UnselectFilterAction(
                        viewModel = viewModel,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The pop-up sits outside the background-coloured header column, between the header and
        // the list. It receives popUp.value as is, including null.
        AnimatedPopUp(
            popUp.value,
            PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 8.dp,
            ),
        )
        // weight(1f) gives the list all the height left after the header and pop-up, and its
        // content starts at the top-left.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // loadingMore and loadingMoreError are complements, so exactly one is always true. An
            // active refresh hides a page error and shows loading instead, even when the paginator
            // is in Error.
            RemoteAccessLogsView(
                state = listState.value,
                scrollToTop = scrollToTop.value,
                onScrollToTopDone = ScrollToTopDoneFunction(
                    viewModel = viewModel,
                ),
                refreshing = refreshState.value is RefreshState.Refreshing,
                onRefresh = RefreshFunction(
                    viewModel = viewModel,
                ),
                endReached = endReached.value,
                loadingMore = paginatorState.value !is PaginatorState.Error || refreshState.value is RefreshState.Refreshing,
                onLoadNextPage = LoadNextPageFunction(
                    viewModel = viewModel,
                ),
                loadingMoreError = paginatorState.value is PaginatorState.Error && refreshState.value !is RefreshState.Refreshing,
                onRetry = RetryFunction(
                    viewModel = viewModel,
                ),
                onLogClick = LogClickFunction(
                    viewModel = viewModel,
                ),
            )
        }
    }
}
