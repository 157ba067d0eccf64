package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.devices.DevicesListMode
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.devices.state.DeviceListState
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.device.list.DevicesView

/**
 * Body shared by the device list and the tagged device list: search field with the filter button,
 * the applied filters, the select-all row in selection mode, the pop-up and the list itself.
 */
@Composable
internal fun DevicesListContent(
    viewModel: DevicesViewModel,
    mode: State<DevicesListMode>,
    listState: State<DeviceListState>,
    isLoading: State<Boolean>,
    initiallyEmpty: State<Boolean>,
    searchFieldHeight: MutableIntState,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    popUp: State<PopUp?>,
    searchFocusRequester: FocusRequester = FocusRequester(),
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A list that was empty from the start has nothing to search or filter.
            if (!initiallyEmpty.value) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    TLTSearchFieldNew(
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned(SearchFieldHeightListener(searchFieldHeight)),
                        value = searchField.value,
                        onValueChange = SearchQueryReference(viewModel),
                        onClearClick = ClearSearchAction(viewModel),
                        focusRequester = searchFocusRequester,
                    )
                    FilterRoundedIconButton(
                        size = density.run { searchFieldHeight.intValue.toDp() },
                        badged = appliedFiltersState.value is AppliedFiltersState.Content,
                        onClick = FilterClickAction(viewModel),
                        contentDescription = "Filter devices",
                    )
                }
                (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { content ->
                    AppliedFilters(
                        modifier = Modifier.padding(bottom = 8.dp),
                        list = content.list,
                        onResetFilters = ResetFiltersReference(viewModel),
                        onUnselectFilter = UnselectFilterReference(viewModel),
                    )
                }
                // Select all is offered only while selecting within a loaded list.
                AnimatedVisibility(
                    visible = mode.value is DevicesListMode.Selection && listState.value is DeviceListState.Content
                ) {
                    val allSelected = viewModel.allSelected.collectAsState()
                    Row(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TLTCheckBox(
                            checked = allSelected.value,
                            onCheckedChange = { ToggleAllAction(viewModel)() },
                        )
                        Text(text = "Select all")
                    }
                }
            }
            AnimatedPopUp(
                popUp = popUp.value,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
            Box(modifier = Modifier.weight(1f)) {
                DevicesView(viewModel)
            }
        }
        if (isLoading.value) {
            OverlayLoadingView()
        }
    }
}
