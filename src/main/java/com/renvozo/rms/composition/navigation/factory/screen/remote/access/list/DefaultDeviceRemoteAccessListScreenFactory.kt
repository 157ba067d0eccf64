package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreenFactory

/**
 * The remote access list of one device: back button, count and the create action in the app bar,
 * then search, applied filters and the list.
 */
class DefaultDeviceRemoteAccessListScreenFactory : DeviceRemoteAccessListScreenFactory {
    @Composable
    override fun Compose(viewModel: RemoteAccessListViewModel) {
        val searchFieldHeight = remember { mutableIntStateOf(0) }
        RemoteAccessListScaffoldContent(
            remoteAccessCountState = viewModel.remoteAccessCountState.collectAsState(),
            viewModel = viewModel,
            initiallyEmpty = viewModel.initiallyEmpty.collectAsState(),
            searchFieldHeight = searchFieldHeight,
            density = LocalDensity.current,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            scrollToTop = viewModel.scrollToTop.collectAsState(),
            refreshState = viewModel.refreshState.collectAsState(),
            endReached = viewModel.endReached.collectAsState(),
            paginatorState = viewModel.paginatorState.collectAsState(),
            isLoading = viewModel.isLoading.collectAsState(),
        ).invoke()
    }
}
