/*
 * Mirrors each paginator list state into the view model: the mapped list state, the selection back
 * handler, the file count, and the scroll and empty flags.
 */
package com.renvozo.features.files.list

import com.renvozo.features.files.File
import com.renvozo.libraries.loader.state.ListState
import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollector(
    private val viewModel: FilesViewModel
) : FlowCollector<ListState<File>> {
    override suspend fun emit(value: ListState<File>) {
        viewModel._listState.value = with(viewModel) { value.toFilesListState() }
        viewModel.updateSelectionBackHandler()
        when (value) {
            is ListState.Data -> {
                viewModel._filesCountState.value = value.total
                // True only for a first page that came from a fetch, so later pages or other
                // update types leave it false.
                viewModel._scrollToTop.value = value.isFirstPage && value.updateType == ListState.UpdateType.FETCH
                viewModel._initiallyEmpty.value = false
                viewModel.updateSelectionStates()
                // A new first page clears any selection made on the previous contents.
                if (value.isFirstPage) viewModel.onUnselectAll()
            }
            is ListState.Empty -> {
                viewModel._filesCountState.value = 0
                // Counts as initially empty only when no filter or search is active.
                viewModel._initiallyEmpty.value = viewModel.isNotFilteredNorSearched()
            }
            is ListState.Error -> viewModel._filesCountState.value = null
            else -> Unit
        }
    }
}
