/*
 * Collects list loading states and mirrors each into the view model's UI flows: every state is
 * mapped to the list UI state, and data, empty and error states also update the count and flags.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * State collector for remote access list updates
 * Maps list state to UI state and handles side effects
 */
internal class RemoteAccessListStateCollector(
    private val viewModel: RemoteAccessListViewModel
) : FlowCollector<ListState<RemoteAccess>> {
    override suspend fun emit(state: ListState<RemoteAccess>) {
        viewModel._listState.value = with(viewModel) { state.toRemoteAccessListState() }

        when (state) {
            is ListState.Data<RemoteAccess> -> {
                viewModel._remoteAccessCountState.value = state.total
                // Scrolls to the top only for a fresh fetch of the first page, so loading later
                // pages keeps the current position.
                viewModel._scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                viewModel._initiallyEmpty.value = false
            }
            is ListState.Empty -> {
                viewModel._remoteAccessCountState.value = 0
                viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched()
            }
            is ListState.Error -> {
                // A null count marks the total as unknown, unlike zero for an empty list.
                viewModel._remoteAccessCountState.value = null
            }
            else -> {
                // Ignore other states
            }
        }
    }
}
