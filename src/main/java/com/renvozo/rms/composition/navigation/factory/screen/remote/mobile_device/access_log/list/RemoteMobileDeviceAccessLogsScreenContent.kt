/*
 * Builds the access-log list screen from state objects and a view model it is given: a pop-up
 * slot, a header row with a date-range button, a search field and a filter button, an optional
 * date-range message and applied-filter chips, then the list filling the rest of the height.
 * Content reads each State's value, so the screen redraws when those states change, while user
 * actions go to the view model through handler objects. The search field writes its measured pixel
 * height into the shared searchFieldHeight state, and both round buttons read that value back
 * through density so their size follows the field.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.DateRangeRoundedIconButton
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.message.SelectedDateRangeMessage
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsView

/**
 * keyboardVisible is a plain Boolean rather than a State, so a change in keyboard visibility only
 * shows up when a new instance is built with the new value. searchFieldHeight is the one state
 * this class writes as well as reads.
 */
internal class RemoteMobileDeviceAccessLogsScreenContent(
    private val popUp: State<PopUp?>,
    private val keyboardVisible: Boolean,
    private val searchFieldHeight: MutableIntState,
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val listState: State<RemoteMobileDeviceAccessLogsState>,
    private val selectedDateRange: State<RemoteMobileDeviceAccessLogsViewModel.SelectedDateRange>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
) {
    @Composable
    fun Content() {
        // The pop-up is the first child of this column, so when it appears it pushes the header
        // and list down rather than overlaying them.
        Column {
            AnimatedPopUp(
                popUp = popUp.value,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )

            // The header gets the theme background so it stays opaque above the list area below
            // it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    // When the keyboard shows, the date button is hidden and the gap grows from 8
                    // dp to 16 dp, so the field keeps a 16 dp left margin that matches the 16 dp
                    // gap after the filter button. The gap is animated to move along with the
                    // button's visibility animation.
                    val animatedPadding by animateDpAsState(targetValue = if (keyboardVisible) 16.dp else 8.dp, label = "animation_padding")
                    AnimatedVisibility(visible = !keyboardVisible) {
                        // The size is the field's pixel height converted to dp. Before the field
                        // is first laid out it uses the state's starting value, then updates on
                        // the next recomposition.
                        DateRangeRoundedIconButton(
                            modifier = Modifier.padding(start = 16.dp),
                            size = with(density) { searchFieldHeight.intValue.toDp() },
                            onClick = viewModel::onSelectDateRange,
                        )
                    }
                    Spacer(modifier = Modifier.width(animatedPadding))
                    // weight(1f) gives the field all width left over by the buttons and spacers.
                    // Its height is written on every global layout pass, and the buttons read it
                    // back as their size.
                    TLTSearchFieldNew(
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned { coordinates ->
                                searchFieldHeight.intValue = coordinates.size.height
                            },
                        value = searchField.value,
                        onValueChange = OnSearchHandler(viewModel),
                        onClearClick = ClearSearchHandler(viewModel),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The filter button matches the measured height of the search field
                    FilterRoundedIconButton(
                        size = with(density) { searchFieldHeight.intValue.toDp() },
                        contentDescription = "Filter access logs",
                        badged = appliedFiltersState.value is AppliedFiltersState.Content,
                        onClick = FilterClickHandler(viewModel),
                    )
                    // This trailing 16 dp gap mirrors the date button's 16 dp start padding.
                    Spacer(modifier = Modifier.width(16.dp))
                }

                // The date-range message appears only when the list has content or is empty; any
                // other list state leaves this slot blank.
                when (listState.value) {
                    is RemoteMobileDeviceAccessLogsState.Content,
                    is RemoteMobileDeviceAccessLogsState.Empty -> {
                        SelectedDateRangeMessage(
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            from = selectedDateRange.value.from,
                            to = selectedDateRange.value.to,
                        )
                    }
                    else -> Unit
                }
                (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { loadedState ->
                    AppliedFilters(
                        modifier = Modifier.padding(top = 16.dp),
                        list = loadedState.list,
                        onResetFilters = ResetFiltersHandler(viewModel),
                        onUnselectFilter = UnselectFilterHandler(viewModel),
                    )
                }

                // When neither the message nor the filters are shown, this spacer still leaves 8
                // dp between the search row and the list.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // weight(1f) makes the list take whatever column height the pop-up and header leave.
            // For example, with no paginator error and no refresh running, loadingMore is true and
            // loadingMoreError is false. New handler objects are created on every recomposition.
            Box(
                modifier = Modifier.weight(1f)
            ) {

                // loadingMore and loadingMoreError are exact complements, so the list always shows
                // either the append loader or the append error, never both. While a refresh runs,
                // a paginator error is hidden and the loader is shown instead.
                RemoteMobileDeviceAccessLogsView(
                    state = listState.value,
                    scrollToTop = scrollToTop.value,
                    onScrollToTopDone = ScrollToTopDoneHandler(viewModel),
                    refreshing = refreshState.value is RefreshState.Refreshing,
                    onRefresh = RefreshHandler(viewModel),
                    endReached = endReached.value,
                    loadingMore = paginatorState.value !is PaginatorState.Error || refreshState.value is RefreshState.Refreshing,
                    onLoadNextPage = LoadNextPageHandler(viewModel),
                    loadingMoreError = paginatorState.value is PaginatorState.Error && refreshState.value !is RefreshState.Refreshing,
                    onRetry = RetryHandler(viewModel),
                    onLogClick = LogClickHandler(viewModel),
                )

            }

        }
    }
}
