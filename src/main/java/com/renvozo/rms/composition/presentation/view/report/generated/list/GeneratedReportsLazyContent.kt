/*
 * Fills a LazyListScope with one keyed row per generated report and then a pagination footer. Row
 * clicks, row deletes and the footer's retry all go to the ContentDelegate. The footer reflects
 * only the paginator and refresh states passed in at construction.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.renvozo.features.generatedreports.GeneratedReport
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator

internal class GeneratedReportsLazyContent(
    private val generatedReports: List<GeneratedReport>,
    private val endReached: Boolean,
    private val paginatorState: PaginatorState,
    private val refreshState: RefreshState,
    private val delegate: ContentDelegate,
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // Report ids are the item keys that animateItemPlacement tracks, and Compose requires them
        // to be unique within the list.
        lazyColumn.itemsIndexed(generatedReports, key = { _, report -> report.id }) { index, report ->
            GeneratedReportListItem(
                modifier = Modifier.animateItemPlacement(),
                generatedReport = report,
                onClick = { delegate.onGeneratedReportClick(report) },
                onDelete = { delegate.onDelete(report) },
                divided = index < generatedReports.size - 1,
            )
        }

        // loadingMore and error never both hold. A refresh hides a paging error and shows
        // load-more instead.
        lazyColumn.listPaginationIndicator(
            endReached = endReached,
            loadingMore = paginatorState !is PaginatorState.Error || refreshState is RefreshState.Refreshing,
            error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
            onRetry = delegate::onRetry,
        )
    }
}
