/*
 * Receives each paginator list state, maps it into the view model's list state and then updates
 * counts, empty flags, scrolling and selection to match. The mapping runs first, so the later
 * steps work against the newly published list.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollector(private val viewModel: InvitationsListViewModel) :
    FlowCollector<ListState<Invitation>> {
    override suspend fun emit(value: ListState<Invitation>) {
        with(viewModel) { value.mapToInvitationsListState() }.also { viewModel._listState.value = it }

        when (val state = value) {
            is ListState.Data -> {
                // In selection mode the header keeps its selection info, so only the list mode
                // shows the total.
                if (viewModel.mode.value !is UsersTabsGlobalInfoController.Mode.Selection) {
                    viewModel.globalInfoController.onModeChanged(
                        UsersTabsGlobalInfoController.Mode.List(state.total)
                    )
                }

                viewModel._initiallyEmpty.value = false
                // Scrolls to the top only for a fetched first page. For example, a first page
                // brought by any other update type leaves the position alone.
                viewModel._scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                viewModel.updateSelectionStates()
                // A first page replaces earlier items, so any old selection is cleared.
                if (state.isFirstPage) {
                    viewModel.onUnselectAll()
                }
            }

            is ListState.Empty -> {
                viewModel.globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List(0))

                // Counts as initially empty only when no filter or search narrowed the result.
                viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched
            }

            else -> {
            }
        }
    }
}
