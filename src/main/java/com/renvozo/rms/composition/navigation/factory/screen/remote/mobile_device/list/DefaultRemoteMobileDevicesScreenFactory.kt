package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreenFactory

/**
 * The remote mobile devices tab: drawer button, count and filters in the app bar, then search,
 * applied filters and the connection list.
 */
class DefaultRemoteMobileDevicesScreenFactory : RemoteMobileDevicesScreenFactory {
    @Composable
    override fun Compose(
        viewModel: RemoteMobileDevicesViewModel,
        onOpenDrawer: () -> Unit
    ) {
        val searchFieldHeight = remember { mutableIntStateOf(0) }
        ComposeContent(
            remoteMobileDevicesCount = viewModel.remoteMobileDevicesCountState.collectAsState(),
            onOpenDrawer = onOpenDrawer,
            initiallyEmpty = viewModel.initiallyEmpty.collectAsState(),
            searchFieldHeight = searchFieldHeight,
            viewModel = viewModel,
            density = LocalDensity.current,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            scrollToTop = viewModel.scrollToTop.collectAsState(),
            refreshState = viewModel.refreshState.collectAsState(),
            endReached = viewModel.endReached.collectAsState(),
            paginatorState = viewModel.paginatorState.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
            isLoading = viewModel.isLoading.collectAsState(),
        ).invoke()
    }
}
