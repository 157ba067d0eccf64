package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Density
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.devices.DevicesListMode
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.devices.state.DeviceListState
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton

/**
 * The tagged device list: the tag's title with a back button, or the selection bar while devices
 * are selected, above the shared list body.
 */
@Composable
internal fun TaggedDevicesContent(
    mode: State<DevicesListMode>,
    listState: State<DeviceListState>,
    viewModel: DevicesViewModel,
    isLoading: State<Boolean>,
    devicesCount: State<Int?>,
    tag: State<TagModel.State>,
    onBack: () -> Unit,
    initiallyEmpty: State<Boolean>,
    searchFieldHeight: MutableIntState,
    searchFocusRequester: FocusRequester,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    popUp: State<PopUp?>,
) {
    TLTScaffold(
        appBar = {
            val selection = mode.value as? DevicesListMode.Selection
            if (selection != null && listState.value is DeviceListState.Content) {
                AppBar(
                    title = { SelectionTitle(selection) },
                    navigationButton = { UnselectAllNavigation(viewModel) },
                    actions = { RemoveSelectedAction(viewModel, isLoading) },
                )
            } else {
                AppBar(
                    title = {
                        PrimaryAppBarTitle(title = tag.value.title)
                        DevicesCountContent(devicesCount)
                    },
                    navigationButton = { BackNavigationButton(onClick = onBack) },
                )
            }
        },
        content = {
            DevicesListContent(
                viewModel = viewModel,
                mode = mode,
                listState = listState,
                isLoading = isLoading,
                initiallyEmpty = initiallyEmpty,
                searchFieldHeight = searchFieldHeight,
                density = density,
                searchField = searchField,
                appliedFiltersState = appliedFiltersState,
                popUp = popUp,
                searchFocusRequester = searchFocusRequester,
            )
        },
    )
}
