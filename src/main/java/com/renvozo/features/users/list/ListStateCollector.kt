/*
 * Feeds each paginator list state into the view model: it first maps the state for the UI, then
 * updates the header count, the initially-empty flag, scroll-to-top and selection. Data states
 * refresh the selection and clear it on a first page, and Empty states report a count of zero.
 */
package com.renvozo.features.users.list

import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.core.User
import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollector(
    private val viewModel: UsersListViewModel
): FlowCollector<ListState<User>> {
    override suspend fun emit(value: ListState<User>) {
        viewModel._listState.value = viewModel.mapToUsersListState(value)
        if (value is ListState.Data) {
            // In selection mode the header mode is left as it is, so list mode does not replace
            // it.
            if (viewModel.mode.value !is UsersTabsGlobalInfoController.Mode.Selection) {
                viewModel.globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List(value.total))
            }
            viewModel._initiallyEmpty.value = false
            // Scrolls to the top only for a fetched first page; a first page from another update
            // type does not scroll.
            viewModel._scrollToTop.value = value.isFirstPage && value.updateType == ListState.UpdateType.FETCH
            viewModel.updateSelectionStates()
            if (value.isFirstPage) {
                viewModel.onUnselectAll()
            }
        } else if (value is ListState.Empty) {
            viewModel.globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List(0))
            // Counts as initially empty only when no filter or search could explain the empty
            // result.
            viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched()
        }
    }
}
