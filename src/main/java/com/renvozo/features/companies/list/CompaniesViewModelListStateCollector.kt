/*
 * Mirrors each paged list state into the view model. It maps the state into the UI list state,
 * refreshes the back handler, then sets the count, the empty flag, scrolling and selection by
 * state kind.
 */
package com.renvozo.features.companies.list

import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

internal class CompaniesViewModelListStateCollector(
    private val viewModel: CompaniesViewModel,
) : FlowCollector<ListState<Company>> {

    override suspend fun emit(value: ListState<Company>) {
        viewModel._listState.value = viewModel.mapToCompaniesListState(
            value,
            viewModel._canCreateCompanies.value,
        )

        viewModel.updateSelectionBackHandler()

        when (value) {
            is ListState.Data -> {
                viewModel._companiesCountState.value = value.total
                viewModel._initiallyEmpty.value = false
                // Scrolls to top only for a first page that came from a fetch, not for other
                // update types.
                viewModel._scrollToTop.value = value.isFirstPage && value.updateType == ListState.UpdateType.FETCH
                viewModel.updateSelectionStates()
                // A new first page drops any earlier selection.
                if (value.isFirstPage) viewModel.onUnselectAll()
            }

            is ListState.Empty -> {
                viewModel._companiesCountState.value = 0
                // The list counts as initially empty only when no filter or search is applied.
                viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched()
            }

            is ListState.Error -> {
                // A null count on error keeps it distinct from a real count of zero.
                viewModel._companiesCountState.value = null
            }

            else -> Unit
        }
    }
}
