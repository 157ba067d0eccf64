package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreenFactory

/**
 * The global remote access list (a main tab): drawer button, count, filters and the create action
 * in the app bar, then search, applied filters and the list.
 */
class DefaultRemoteAccessListScreenFactory : RemoteAccessListScreenFactory {
    @Composable
    override fun Compose(
        viewModel: RemoteAccessListViewModel,
        onOpenDrawer: () -> Unit
    ) {
        // Measured height of the search block in pixels, written by the layout listener.
        val searchFieldHeight = remember { mutableIntStateOf(0) }
        DefaultRemoteAccessListScreenFactoryComposeLambda(
            remoteAccessCountState = viewModel.remoteAccessCountState.collectAsState(),
            onOpenDrawer = onOpenDrawer,
            viewModel = viewModel,
            initiallyEmptyState = viewModel.initiallyEmpty.collectAsState(),
            searchFieldHeight = searchFieldHeight,
            density = LocalDensity.current,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            popUpState = viewModel.popUp.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            scrollToTopState = viewModel.scrollToTop.collectAsState(),
            refreshState = viewModel.refreshState.collectAsState(),
            endReachedState = viewModel.endReached.collectAsState(),
            paginatorState = viewModel.paginatorState.collectAsState(),
            isLoadingState = viewModel.isLoading.collectAsState(),
        ).invoke()
    }

    companion object {
        internal fun setSearchFieldHeight(searchFieldHeight: MutableIntState, height: Int) {
            searchFieldHeight.intValue = height
        }
    }
}
