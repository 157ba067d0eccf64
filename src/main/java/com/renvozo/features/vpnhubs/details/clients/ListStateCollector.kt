/*
 * Mirrors each paged list state from the loader into the view model's UI state and updates the
 * scroll-to-top and initially-empty flags.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

class ListStateCollector(
    private val viewModel: ClientsViewModel,
) : FlowCollector<ListState<VPNClient>> {

    override suspend fun emit(state: ListState<VPNClient>) {
        viewModel._listState.value = viewModel.toHubClientsListState(state = state)

        if (state is ListState.Data) {
            // Only a freshly fetched first page scrolls the list back to the top
            viewModel._scrollToTop.value = state.isFirstPage &&
                    state.updateType == ListState.UpdateType.FETCH
            // Any data state clears the initially-empty flag.
            viewModel._initiallyEmpty.value = false
            return
        }

        if (state is ListState.Empty) {
            // An empty result is marked initially empty only when isNotFilteredNorSearched()
            // returns true; other states leave the flag unchanged.
            viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched()
        }
    }
}
