package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreenFactory

/**
 * The devices tab: the app bar from DevicesScreenContent above the shared list body.
 */
class DefaultDevicesScreenFactory : DevicesScreenFactory {
    @Composable
    override fun Compose(viewModel: DevicesViewModel) {
        val deviceListModeState = viewModel.mode.collectAsState()
        val deviceListState = viewModel.listState.collectAsState()
        val devicesCountState = viewModel.devicesCountState.collectAsState()
        val selectionBackHandlerEnabledState = viewModel.selectionBackHandlerEnabled.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val dialogState = viewModel.popUp.collectAsState()
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState()
        val initiallyEmptyState = viewModel.initiallyEmpty.collectAsState()
        val searchField = viewModel.searchField.collectAsState()
        val density = LocalDensity.current
        val searchFieldHeight = remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }
        // In selection mode back clears the selection; otherwise back is left to the main screen.
        BackHandler(enabled = selectionBackHandlerEnabledState.value) {
            viewModel.selectionBackHandler()
        }
        UnfocusableView {
            TLTScaffold(
                appBar = {
                    DevicesScreenContent(
                        deviceListModeState,
                        deviceListState,
                        viewModel,
                        isLoading,
                        devicesCountState,
                    )()
                },
                content = {
                    DevicesListContent(
                        viewModel = viewModel,
                        mode = deviceListModeState,
                        listState = deviceListState,
                        isLoading = isLoading,
                        initiallyEmpty = initiallyEmptyState,
                        searchFieldHeight = searchFieldHeight,
                        density = density,
                        searchField = searchField,
                        appliedFiltersState = appliedFiltersState,
                        popUp = dialogState,
                    )
                },
            )
        }
    }
}
