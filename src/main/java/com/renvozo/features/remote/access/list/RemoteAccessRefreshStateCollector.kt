package com.renvozo.features.remote.access.list

import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector

/**
 * State collector for refresh operations.
 * Shows error popup when refresh operations fail.
 */
internal class RemoteAccessRefreshStateCollector(
    private val viewModel: RemoteAccessListViewModel
) : FlowCollector<RefreshState> {
    override suspend fun emit(state: RefreshState) {
        // Only refresh errors give feedback, always with this fixed message; other refresh states
        // are ignored.
        if (state is RefreshState.Error) {
            viewModel.showErrorPopUp("Unable to load remote accesses, try again.")
        }
    }
}
