/*
 * Builds the tagged-devices screen. It collects the tag's and view model's StateFlows as Compose
 * State and hands those State holders, not their current values, to TaggedDevicesContent inside an
 * UnfocusableView. Two BackHandlers with opposite enabled flags split back presses. While the view
 * model reports selection back handling as enabled, back goes to selectionBackHandler; otherwise
 * it goes to the caller's onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.device.list.TaggedDevicesScreenFactory

class DefaultTaggedDevicesScreenFactory : TaggedDevicesScreenFactory {
    @Composable
    override fun Compose(tag: TagModel, viewModel: DevicesViewModel, onBack: () -> Unit) {
        // StateFlows
        val tagState = tag.state.collectAsState()
        val deviceListModeState = viewModel.mode.collectAsState()
        val deviceListState = viewModel.listState.collectAsState()
        val devicesCountState = viewModel.devicesCountState.collectAsState()
        val selectionBackHandlerEnabledState = viewModel.selectionBackHandlerEnabled.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val dialogState = viewModel.popUp.collectAsState()
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState()
        val initiallyEmptyState = viewModel.initiallyEmpty.collectAsState()
        // The FocusRequester is remembered so the same instance survives recompositions, and it is
        // handed down for the app bar search field.
        val appBarSearchFocusRequester = remember { FocusRequester() }
        val density = LocalDensity.current
        // The bar height starts at 48dp converted to whole pixels for the current density (48dp at
        // density 2.0 gives 96 px). The remember has no key, so the start value is computed once
        // and a later density change does not reset it.
        val barHeight = remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }
        val searchfield = viewModel.searchField.collectAsState()
        // BackHandler
        BackHandler(enabled = selectionBackHandlerEnabledState.value) {
            viewModel.selectionBackHandler()
        }
        // The two enabled flags are complements, so only one of these handlers is active at any
        // time.
        BackHandler(enabled = !selectionBackHandlerEnabledState.value) { onBack() }
        UnfocusableView {
            // Arguments are positional, so their order must match the content's parameter list;
            // passing State objects defers the value reads to the content.
            TaggedDevicesContent(
                deviceListModeState,
                deviceListState,
                viewModel,
                isLoading,
                devicesCountState,
                tagState,
                onBack,
                initiallyEmptyState,
                barHeight,
                appBarSearchFocusRequester,
                density,
                searchfield,
                appliedFiltersState,
                dialogState,
            )
        }
    }

}
