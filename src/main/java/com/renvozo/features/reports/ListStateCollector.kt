/*
 * Mirrors each paginator list state into the view model: the mapped list state, the back handler,
 * the report count, scroll-to-top and the list mode. Only Data states touch scroll-to-top and
 * mode.
 */
package com.renvozo.features.reports

import com.renvozo.libraries.loader.state.ListState
import com.renvozo.rms.features.common.domain.model.report.Report
import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollector(
    private val viewModel: ReportsViewModel,
) : FlowCollector<ListState<Report>> {

    override suspend fun emit(value: ListState<Report>) {
        viewModel._listState.value = with(viewModel) { value.toReportsListState() }
        viewModel.updateSelectionBackHandler()

        // Empty sets the count to 0 and Error sets it to null; other states leave count,
        // scroll-to-top and mode untouched.
        when (value) {
            is ListState.Data -> {
                viewModel._reportsCountState.value = value.total
                // Scroll to top only when the first page was freshly fetched.
                val isFirstPage = value.isFirstPage
                val wasReloaded = value.updateType == ListState.UpdateType.FETCH
                viewModel._scrollToTop.value = isFirstPage && wasReloaded
                viewModel.updateSelectionStates()
                val isNotAnyItemSelected = !with(viewModel) { value.data.anySelected() }
                val locallyChangedReport = value.updateType == ListState.UpdateType.CHANGED_LOCALLY
                // && binds before ||, so a first page with FETCH switches to List, and a
                // CHANGED_LOCALLY update does the same only when no item stays selected.
                if (isFirstPage && wasReloaded || isNotAnyItemSelected && locallyChangedReport) {
                    viewModel._mode.value = ReportsListMode.List
                }
            }
            is ListState.Empty -> viewModel._reportsCountState.value = 0
            is ListState.Error -> viewModel._reportsCountState.value = null
            else -> {}
        }
    }
}
