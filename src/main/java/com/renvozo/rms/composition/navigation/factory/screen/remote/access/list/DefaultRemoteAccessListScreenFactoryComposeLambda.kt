/*
 * Builds the remote-access list screen as a composable lambda that places an app bar and a body
 * inside a TLTScaffold. It keeps the State holders, callbacks and view model given at construction
 * and passes them on unchanged. The count state, drawer callback and view model go to the app bar.
 * The view model and every remaining value go to the body, so both slots share one view model.
 * searchFieldHeight is the only writable state handed on, and it goes to the body together with
 * density.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.access.list.RemoteAccessListState
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.layout.TLTScaffold

internal class DefaultRemoteAccessListScreenFactoryComposeLambda(
    private val remoteAccessCountState: State<Int?>,
    private val onOpenDrawer: () -> Unit,
    private val viewModel: RemoteAccessListViewModel,
    private val initiallyEmptyState: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUpState: State<PopUp?>,
    private val listState: State<RemoteAccessListState>,
    private val scrollToTopState: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReachedState: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val isLoadingState: State<Boolean>
) : @Composable () -> Unit {

    /**
     * Reads no state itself. Each State is read inside RemoteAccessListAppBarContent or
     * RemoteAccessListBody, so a change recomposes only the child that reads it.
     */
    @Composable
    override fun invoke() {
        // The appBar slot constructs RemoteAccessListAppBarContent and invokes it at once with ().
        // Each time that slot runs, it builds a new app bar object. The content slot calls
        // RemoteAccessListBody directly.
        TLTScaffold(
            appBar = {
                RemoteAccessListAppBarContent(
                    remoteAccessCountState = remoteAccessCountState,
                    onOpenDrawer = onOpenDrawer,
                    viewModel = viewModel
                )()
            },
            content = {
                RemoteAccessListBody(
                    initiallyEmptyState = initiallyEmptyState,
                    searchFieldHeight = searchFieldHeight,
                    viewModel = viewModel,
                    density = density,
                    searchField = searchField,
                    appliedFiltersState = appliedFiltersState,
                    popUpState = popUpState,
                    listState = listState,
                    scrollToTopState = scrollToTopState,
                    refreshState = refreshState,
                    endReachedState = endReachedState,
                    paginatorState = paginatorState,
                    isLoadingState = isLoadingState
                )
            }
        )
    }
}
