/*
 * Collects loader list states and converts each one through the view model's toHubsListState into
 * its list state. It then sets the hub count to the total on data, zero on empty and null on
 * error, and leaves it unchanged for any other state.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

class ListStateCollector(
    private val viewModel: VPNHubsViewModel
) : FlowCollector<ListState<Hub>> {
    override suspend fun emit(state: ListState<Hub>) {
        viewModel._listState.value = with(viewModel) { state.toHubsListState() }
        when (state) {
            is ListState.Data -> {
                viewModel._hubsCountState.value = state.total
                // False for later pages and for any update type other than FETCH.
                viewModel._scrollToTop.value = state.isFirstPage &&
                        state.updateType == ListState.UpdateType.FETCH
            }
            is ListState.Empty -> viewModel._hubsCountState.value = 0
            is ListState.Error -> viewModel._hubsCountState.value = null
            else -> {}
        }
    }
}
