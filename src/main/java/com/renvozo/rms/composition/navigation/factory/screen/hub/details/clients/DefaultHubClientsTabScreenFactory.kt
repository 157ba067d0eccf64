/*
 * Builds the clients tab of a hub details screen as a composable that reads all of its state from
 * a ClientsViewModel and sends each user action back to it. Six view model streams are collected
 * as state, so a change in any of them recomposes the tree. A column stacks the search and filter
 * row, the applied filter chips, a pop-up and the client list. The outer box layers an add button
 * and a loading overlay on top of that column. The search field's measured height is kept in
 * remembered state and passed to the filter button so both share one height.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.clients

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.features.vpnhubs.details.clients.HubClientsListState
import com.renvozo.rms.compose.components.buttons.TLTFloatingActionButton
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.clients.HubClientsTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.client.HubClientsView

/**
 * Holds no state of its own; each call of Compose builds the UI from the view model passed in.
 */
class DefaultHubClientsTabScreenFactory : HubClientsTabScreenFactory {

    @Composable
    override fun Compose(viewModel: ClientsViewModel) {
        // Density is captured once here to convert the search field height between pixels and dp.
        val density = LocalDensity.current

        val isLoading by viewModel.isLoading().collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val listState by viewModel.listState.collectAsState()
        val searchField by viewModel.searchField.collectAsState()
        val initiallyEmpty by viewModel.initiallyEmpty.collectAsState()

        // Starts at 48 dp converted to pixels (144 px at density 3), so the filter button has a
        // size before the first layout pass; remember keeps the value across recompositions.
        val searchFieldHeight = remember {
            mutableIntStateOf(with(density) { 48.dp.roundToPx() })
        }

        val appliedFiltersState by viewModel.appliedFiltersState.collectAsState()
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // While the list was empty from the start, the whole search and filter area is
                // hidden, and the applied filter chips with it.
                if (!initiallyEmpty) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        TLTSearchFieldNew(
                            modifier = Modifier
                                .weight(1f)
                                .onGloballyPositioned {
                                    // Each layout pass writes the field's height in pixels, and
                                    // because this state is read below, a new height recomposes
                                    // the filter button.
                                    searchFieldHeight.intValue = it.size.height
                                },
                            value = searchField,
                            onValueChange = { viewModel.onSearch(it) },
                            onClearClick = { viewModel.onSearch("") }
                        )

                        // The filter button follows the measured height of the search field
                        val filterButtonHeight = with(density) {
                            searchFieldHeight.intValue.toDp()
                        }
                        FilterRoundedIconButton(
                            size = filterButtonHeight,
                            badged = appliedFiltersState is AppliedFiltersState.Content,
                            onClick = { viewModel.onFilter() },
                            contentDescription = "Filter clients"
                        )
                    }

                    // The delegated property is copied to a local val so the Content check can
                    // smart cast it and read its list.
                    val filtersState = appliedFiltersState
                    if (filtersState is AppliedFiltersState.Content) {
                        AppliedFilters(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 8.dp,
                                end = 0.dp,
                                bottom = 8.dp
                            ),
                            list = filtersState.list,
                            onResetFilters = { viewModel.onResetFilters() },
                            onUnselectFilter = { viewModel.onUnselectFilter(it) }
                        )
                    }
                }
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
                )
                // weight(1f) gives the list whatever height is left after the header and the
                // pop-up.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 100 dp bottom spacing leaves room so the last rows are not hidden under
                    // the floating button.
                    HubClientsView(viewModel, bottomSpacing = 100.dp)
                }
            }

            val currentListState = listState
            // The button shows for a list with data, or for an Empty state that was not empty from
            // the start, such as a search with no matches. It stays hidden for an initially empty
            // list and for any other state.
            val showFab = when {
                currentListState is HubClientsListState.Data -> true
                currentListState is HubClientsListState.Empty -> !currentListState.initiallyEmpty
                else -> false
            }

            // Both conditions must hold, so the view model's flag can hide the button even when
            // the list state would show it.
            if (showFab && viewModel.addNewClientEnabled) {
                TLTFloatingActionButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    onClick = viewModel::onAddNewClient
                ) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                }
            }

            // The overlay is drawn last in the box, so it covers both the column and the button
            // while loading.
            if (isLoading) {
                OverlayLoadingView()
            }
        }
    }
}
