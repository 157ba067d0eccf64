/*
 * Draws the users list tab from a view model's state flows: a search field with a filter button,
 * an applied-filter strip and a select-all row at the top, then a pop-up and the list, with a
 * loading overlay over everything. User actions are never handled here; they go straight back to
 * the view model through onSearch, onFilter, onResetFilters, onUnselectFilter and onToggleAll. The
 * only local state is the filter button's size, which is written by the search field's layout
 * callback and read when the button is sized.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.users.list.UsersListViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.user.UsersListTabScreenFactory
import com.renvozo.rms.composition.presentation.view.user.UsersListView

class DefaultUsersListTabScreenFactory: UsersListTabScreenFactory {
    @Composable
    override fun Compose(viewModel: UsersListViewModel) {
        // Each collectAsState subscribes to its flow, so a new value on any of these recomposes
        // the whole function, and .value reads one snapshot per pass.
        val isLoading = viewModel.isLoading.collectAsState().value
        val listState = viewModel.listState.collectAsState().value
        val mode = viewModel.mode.collectAsState().value
        val initiallyEmpty = viewModel.initiallyEmpty.collectAsState().value
        val popUp = viewModel.popUp.collectAsState().value
        val searchText = viewModel.searchField.collectAsState().value
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState().value
        // Density converts between pixels and dp for the button size; the starting value is 48dp
        // in pixels, used until the search field reports its first measured height.
        val density = LocalDensity.current
        // Filter button follows the measured size of the search field
        var buttonSizePx by remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }

        // The outer Box stacks children in order, so the loading overlay added after the column is
        // drawn on top of it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While initiallyEmpty is true the search, filter and selection controls are not
            // composed at all, but the pop-up and list below still are.
            if (!initiallyEmpty) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the field the row width left after the button and 8dp
                        // spacing; its measured height in pixels goes into buttonSizePx, so a
                        // field measured at 56 px yields a button of 56 px converted to dp.
                        // Clearing sends an empty string through the same onSearch path as typing.
                        TLTSearchFieldNew(
                            modifier = Modifier
                                .weight(1f)
                                .onGloballyPositioned { coordinates ->
                                    buttonSizePx = coordinates.size.height
                                },
                            value = searchText,
                            onValueChange = viewModel::onSearch,
                            onClearClick = { viewModel.onSearch("") },
                        )
                        // The badge uses the same Content check that shows the AppliedFilters
                        // strip just below, so the two appear and disappear together.
                        FilterRoundedIconButton(
                            size = density.run { buttonSizePx.toDp() },
                            badged = appliedFiltersState is AppliedFiltersState.Content,
                            onClick = { viewModel.onFilter() },
                            contentDescription = "Filter users",
                        )
                    }
                    (appliedFiltersState as? AppliedFiltersState.Content)?.let { content ->
                        AppliedFilters(
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                            list = content.list,
                            onResetFilters = { viewModel.onResetFilters() },
                            onUnselectFilter = { filter -> viewModel.onUnselectFilter(filter) },
                        )
                    }
                    // The select-all row animates in only when mode maps to SELECTION and the list
                    // state is Data, so it stays hidden while selecting with no data loaded.
                    AnimatedVisibility(mode.toEnum() == UsersTabsGlobalInfoControllerEnum.SELECTION && listState is UsersListViewModel.UsersListState.Data) {
                        selectionContent(viewModel)
                    }
                }
            }

            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
            // weight(1f) gives the list whatever column height remains after the controls and
            // pop-up.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                UsersListView(viewModel)
            }
        }
        // Drawn last inside the outer Box, the overlay covers the full screen, controls included,
        // while loading.
        if (isLoading) {
            OverlayLoadingView()
        }
    }
    }
}

/**
 * The select-all row shown above the users while selecting.
 */
@Composable
private fun selectionContent(viewModel: UsersListViewModel) {
    val allSelected = viewModel.allSelected.collectAsState()
    Row(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The callback ignores the new checked value and calls onToggleAll, so the box only
        // changes when the view model updates allSelected.
        TLTCheckBox(
            checked = allSelected.value,
            onCheckedChange = { viewModel.onToggleAll() },
        )
        Text(text = "Select all")
    }
}
