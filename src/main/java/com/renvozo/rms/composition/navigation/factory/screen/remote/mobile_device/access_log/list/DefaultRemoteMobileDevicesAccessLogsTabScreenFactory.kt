/*
 * Builds the Compose screen for the remote mobile device access log list from a
 * `RemoteMobileDeviceAccessLogsViewModel`. Each view model flow is collected into Compose state.
 * The screen draws a pop-up, then a header with back, search and filter controls, the selected
 * date range and applied filter chips, then the list view. Every user action is forwarded as a
 * call to a view model method. The only local state is the search field's measured pixel height,
 * which sets the size of both icon buttons.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.message.SelectedDateRangeMessage
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDevicesAccessLogsTabScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsView
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState

/**
 * Holds no state of its own, so everything it draws comes from the view model passed to `Compose`.
 */
class DefaultRemoteMobileDevicesAccessLogsTabScreenFactory : RemoteMobileDevicesAccessLogsTabScreenFactory {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Compose(viewModel: RemoteMobileDeviceAccessLogsViewModel) {
        // True while the soft keyboard is shown. It hides the back button and widens the spacer
        // before the search field.
        val isImeVisible = WindowInsets.isImeVisible
        // Each `collectAsState` subscribes to one view model flow and recomposes this function
        // when a new value arrives. All the values below therefore come from the same
        // recomposition.
        val listState by viewModel.listState.collectAsState()
        val refreshState by viewModel.refreshState.collectAsState()
        val isEndReached by viewModel.endReached.collectAsState()
        val paginatorState by viewModel.paginatorState.collectAsState()
        val scrollToTop by viewModel.scrollToTop.collectAsState()
        val appliedFiltersState by viewModel.appliedFiltersState.collectAsState()
        val selectedDateRange by viewModel.selectedDateRange.collectAsState()
        // Used to convert in both directions between dp and px. At a density of 2.0, the initial
        // 48dp becomes 96px, and a measured 112px field height becomes 56dp for the buttons.
        val density = LocalDensity.current
        // Starts at 48dp until the search field has been measured
        val filterIconButtonSizePx = remember { mutableIntStateOf(with(density) { 48.dp.roundToPx() }) }
        val searchValue by viewModel.searchField.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        Column {
            // Placed first in the outer column so pop-up messages appear above the header. It gets
            // 16dp side padding and 8dp bottom padding.
            AnimatedPopUp(
                popUp,
                PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )
            // The header column fills the width and takes the theme background. The list below
            // gets only the height the header leaves.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Row {
                    // Animates the gap from 8dp to 16dp while the keyboard is open. With the back
                    // button hidden, the search field then keeps a 16dp left margin, matching the
                    // 16dp spacer on the right.
                    val animatedPadding = animateDpAsState(
                        targetValue = if (isImeVisible) 16.dp else 8.dp,
                        label = "animation_padding"
                    )
                    // Hiding the back button while typing gives its width to the search field,
                    // which takes all remaining row width through `weight(1f)`.
                    AnimatedVisibility(visible = isImeVisible.not()) {
                        IconButton(
                            onClick = {
                                viewModel.onBack()
                            },
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(with(density) { filterIconButtonSizePx.intValue.toDp() })
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                    Spacer(Modifier.width(animatedPadding.value))
                    TLTSearchFieldNew(
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned { layoutCoordinates ->
                                filterIconButtonSizePx.intValue = layoutCoordinates.size.height
                            },
                        value = searchValue,
                        onValueChange = viewModel::onSearch,
                        onClearClick = {
                            viewModel.onSearch("")
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                    FilterRoundedIconButton(
                        size = with(density) { filterIconButtonSizePx.intValue.toDp() },
                        badged = appliedFiltersState is AppliedFiltersState.Content,
                        onClick = {
                            viewModel.onFilter()
                        },
                        contentDescription = "Filter access logs"
                    )
                    Spacer(Modifier.width(16.dp))
                }
                // The date range message appears only for the `Content` and `Empty` list states.
                // Any other list state hides it.
                if (
                    listState is RemoteMobileDeviceAccessLogsState.Content ||
                    listState is RemoteMobileDeviceAccessLogsState.Empty
                ) {
                    SelectedDateRangeMessage(
                        from = selectedDateRange.from,
                        to = selectedDateRange.to,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp)
                    )
                }
                (appliedFiltersState as? AppliedFiltersState.Content)?.let {
                    // Chips render only for `Content`. Inside `onUnselectFilter`, `it` is the
                    // lambda's own argument supplied by `AppliedFilters`. It shadows the outer
                    // `Content` value.
                    AppliedFilters(
                        list = it.list,
                        onResetFilters = {
                            viewModel.onResetFilters()
                        },
                        onUnselectFilter = {
                            viewModel.onUnselectFilter(it)
                        },
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
            // `weight(1f)` gives the list every pixel of height left below the pop-up and the
            // header.
            Box(Modifier.weight(1f)) {
                // loadingMore and loadingMoreError are exact negations, so the view
                // always gets exactly one of them. A pagination error only shows the retry item
                // while no refresh is running; during a refresh the normal load-more item is shown
                // instead.
                RemoteMobileDeviceAccessLogsView(
                    state = listState,
                    scrollToTop = scrollToTop,
                    onScrollToTopDone = {
                        viewModel.onScrollToTopDone()
                    },
                    refreshing = refreshState is RefreshState.Refreshing,
                    onRefresh = {
                        viewModel.onRefresh()
                    },
                    endReached = isEndReached,
                    loadingMore = paginatorState !is PaginatorState.Error || refreshState is RefreshState.Refreshing,
                    onLoadNextPage = {
                        viewModel.onLoadNextPage()
                    },
                    loadingMoreError = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
                    onRetry = {
                        viewModel.onRetry()
                    },
                    onLogClick = {
                        viewModel.onLogClick(it)
                    }
                )
            }
        }
    }
}
