/*
 * Renders the reports list screen from the view model's state flows. ReportsView maps the sealed
 * list state to an enum, so AnimatedContent switches between the loading, empty, error and data
 * branches only when the kind of state changes. Each branch then checks the type of the current
 * state again. The data branch collects the pagination, refresh, end-reached and scroll-to-top
 * flows and hands them to Content. Content owns the scroll state, requests pages as the user nears
 * the end, and acknowledges each scroll-to-top request through ContentDelegate, which forwards
 * every user action to the view model. ReportListTile draws one report from that report's own
 * state flow.
 */
package com.renvozo.rms.composition.presentation.view.report.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.reports.ReportsListMode
import com.renvozo.features.reports.ReportsListState
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.features.common.domain.model.report.Report
import kotlinx.coroutines.flow.flow

/**
 * Display label for each report type; the when is exhaustive, so adding a Type fails compilation
 * here until it gets a label.
 */
val Report.Type.title: String
    get() =
        when (this) {
            Report.Type.SINGLE -> "Single"
            Report.Type.PERIODIC -> "Periodic"
        }

/**
 * Reduces the state to its kind, so the AnimatedContent target changes only when the kind changes.
 * A new Data list with different items keeps the target at DATA and recomposes in place without a
 * transition.
 */
private fun ReportsListState.toEnum(): ReportsListStateEnum =
    when (this) {
        is ReportsListState.Data -> ReportsListStateEnum.DATA
        is ReportsListState.Empty -> ReportsListStateEnum.EMPTY
        is ReportsListState.Error -> ReportsListStateEnum.ERROR
        is ReportsListState.Loading -> ReportsListStateEnum.LOADING
    }

@Composable
internal fun ReportsView(
    viewModel: ReportsViewModel
) {
    val listState by viewModel.listState.collectAsState()
    val mode by viewModel.mode.collectAsState()

    // The enum is derived from the freshest listState on every recomposition; the branches below
    // compare against this same value.
    val stateEnum = listState.toEnum()
    // During a transition the outgoing branch is still composed with its old enum, while listState
    // already holds the new state. The casts in each branch therefore fail for the outgoing
    // branch, and it draws nothing while it animates out.
    AnimatedContent(
        targetState = stateEnum,
        modifier = Modifier.zIndex(-1f),
        label = "animation_reports_list_state"
    ) { animatedState ->
        when (animatedState) {
            ReportsListStateEnum.LOADING -> {
                // Checked against the live state for the same reason as the casts below: when
                // leaving LOADING, this branch renders nothing.
                if (listState is ReportsListState.Loading)
                    LoadingIndicatorView()
            }

            ReportsListStateEnum.EMPTY -> {
                (listState as? ReportsListState.Empty)
                    ?.run {
                        // The image and the Refresh button appear only when initiallyEmpty is
                        // true; otherwise just the title and message are shown.
                        EmptyView(
                            title = title,
                            message = message,
                            showImage = initiallyEmpty,
                            buttons = if (initiallyEmpty) listOf(EmptyViewButton("Refresh") { viewModel.onRefresh() }) else emptyList(),
                            contentPadding = PaddingValues(16.dp)
                        )
                    }
            }

            ReportsListStateEnum.ERROR -> {
                (listState as? ReportsListState.Error)
                    ?.run {
                        // Retry is forwarded to the same view model handler that the pagination
                        // indicator uses.
                        ErrorView(
                            title = title,
                            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                            onRetry = { viewModel.onRetry() }
                        )
                    }
            }

            ReportsListStateEnum.DATA -> {
                (listState as? ReportsListState.Data)
                    ?.run {
                        // These four flows are collected only while the data branch is composed,
                        // so their values are read only when a list is on screen.
                        val paginatorState by viewModel.paginatorState.collectAsState()
                        val refreshState by viewModel.refreshState.collectAsState()
                        val reachedEnd by viewModel.endReached.collectAsState()
                        val scrollToTop by viewModel.scrollToTop.collectAsState()
                        Content(
                            list = data,
                            scrollToTop = scrollToTop,
                            reachedEnd = reachedEnd,
                            refreshState = refreshState,
                            paginatorState = paginatorState,
                            isSelectionMode = mode is ReportsListMode.Selection,
                            delegate = object : ContentDelegate {
                                // Each delegate method forwards directly to the view model handler
                                // of the same purpose; the delegate object is rebuilt on each
                                // recomposition of this branch.
                                override fun onReportClick(report: Report) = viewModel.onClick(report)
                                override fun onToggleReport(report: Report) = viewModel.onToggleReport(report)
                                override fun onRetry() = viewModel.onRetry()
                                override fun onRefresh() = viewModel.onRefresh()
                                override fun onLoadNextPage() = viewModel.onLoadNextPage()
                                override fun onScrollToTopDone() = viewModel.onScrollToTopDone()
                            },
                        )
                    }
            }
        }
    }
}

@Composable
private fun Content(
    list: List<Report>,
    scrollToTop: Boolean,
    reachedEnd: Boolean,
    refreshState: RefreshState,
    paginatorState: PaginatorState,
    isSelectionMode: Boolean,
    delegate: ContentDelegate
) {
    val listState = rememberLazyListState()
    // The effect is keyed on the flag, so it reruns only when the flag changes. A second request
    // therefore needs the flag to return to false in between. stopScroll with PreventUserInput
    // cancels any running fling or drag before jumping to the first item. Only after the jump is
    // the view model told the request was handled.
    LaunchedEffect(scrollToTop) {
        if (!scrollToTop)
            return@LaunchedEffect

        listState.stopScroll(MutatePriority.PreventUserInput)
        listState.scrollToItem(0)
        delegate.onScrollToTopDone()
    }

    // Requests the next page once the last visible item is within 16 items of the end
    val shouldStartPaginate = remember {
        // With 100 items it turns true once the last visible index reaches 83 (83 + 1 >= 100 -
        // 16).
        derivedStateOf {

            // These indices count every item in the LazyColumn, including whatever
            // listPaginationIndicator adds after the reports.
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo

            // The zero check comes first, so last() is only reached when the list reports items.
            listState.layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= listState.layoutInfo.totalItemsCount - 16
        }
    }

    // Reading value as the key evaluates the derived state and subscribes this composition to its
    // changes; one page is requested each time it turns true.
    LaunchedEffect(shouldStartPaginate.value) {
        if (shouldStartPaginate.value) delegate.onLoadNextPage()
    }

    // Pull-to-refresh is disabled in selection mode. The spinner is shown for as long as
    // refreshState is Refreshing.
    RefreshableView(
        onRefresh = delegate::onRefresh,
        isRefreshing = { refreshState is RefreshState.Refreshing },
        enabled = { !isSelectionMode },
    ) {
        // This LazyColumn shares listState with the pagination check and the scroll-to-top effect
        // above, so both observe and move this same list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            reportItems(
                items = list,
                reachedEnd = reachedEnd,
                paginatorState = paginatorState,
                refreshState = refreshState,
                delegate = delegate,
                isSelectionMode = isSelectionMode
            )
        }
    }
}

/**
 * The reports with dividers between them and the pagination row at the end. A long press or a tap
 * on the checkbox toggles a report; a tap opens it, or toggles it in selection mode.
 */
private fun LazyListScope.reportItems(
    items: List<Report>,
    reachedEnd: Boolean,
    paginatorState: PaginatorState,
    refreshState: RefreshState,
    delegate: ContentDelegate,
    isSelectionMode: Boolean,
) {
    // Items are keyed by report id, so a tile keeps its position and state when pages are appended
    // or the list changes. Ids must be unique, since LazyColumn rejects duplicate keys.
    itemsIndexed(items = items, key = { _, item -> item.id }) { index, report ->
        Column {
            ReportListTile(
                report = report,
                isSelectionMode = isSelectionMode,
                onClick = { delegate.onReportClick(report) },
                onLongClick = { delegate.onToggleReport(report) },
                onSelect = { delegate.onToggleReport(report) },
            )
            // Dividers only between items, never below the last one.
            if (index < items.size - 1) {
                // With three reports, dividers are drawn after index 0 and index 1 only.
                TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
    // A running refresh hides a previous page error.
    listPaginationIndicator(
        endReached = reachedEnd,
        loadingMore = paginatorState is PaginatorState.Loading,
        error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
        onRetry = delegate::onRetry,
    )
}

/**
 * Reads the report's own state flow, so name, company or selection changes redraw the tile without
 * a new list. Taps and long presses anywhere on the row go to onClick and onLongClick, while taps
 * on the checkbox area go to onSelect.
 */
@Composable
internal fun ReportListTile(
    modifier: Modifier = Modifier,
    report: Report,
    isSelectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onSelect: () -> Unit
) {
    val state by report.state.collectAsState()

    // combinedClickable is applied before padding, so the whole padded row, not just its content,
    // responds to taps and long presses.
    Row(
        modifier = modifier
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox and its spacer slide in and out together with selection mode, so the text
        // column shifts right only while selecting.
        AnimatedVisibility(visible = isSelectionMode) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The checkbox has no change handler of its own, so it only displays
                // state.selected. This Box takes the tap on that area without a ripple.
                Box(
                    modifier = Modifier.clickableWithoutIndication(onClick = { onSelect() }),
                    contentAlignment = Alignment.TopStart
                ) {
                    TLTCheckBox(checked = state.selected, onCheckedChange = null)
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        // The weight gives the text column all width left between the checkbox and the disclosure
        // indicator, which lets the single-line texts ellipsize instead of pushing the indicator
        // off screen.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // An empty name is shown as "-"; longer names are cut to one line with an ellipsis.
            Text(
                text = state.name.ifEmpty { "-" },
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = listTileTitleTextStyle()
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The company id is prefixed with "#" and followed by a space before the
                    // company name. It uses the surrounding content color rather than the subtitle
                    // default.
                    Subtitle(
                        "#${state.companyId} ",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = LocalContentColor.current
                    )
                    Subtitle(state.companyName, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }

                // Plain separator between the company and the applied-for text in the subtitle
                // row.
                Subtitle("|")

                // Exhaustive over AppliedFor, so a new value must get a label here; for example,
                // TAG renders as "Applied for tag".
                Subtitle(
                    text = "Applied for ${
                        when (state.appliedFor) {
                            Report.AppliedFor.DEVICE -> "device"
                            Report.AppliedFor.TAG -> "tag"
                            Report.AppliedFor.COMPANY -> "company"
                        }
                    }",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

        }

        // The disclosure arrow is shown exactly when the checkbox is hidden, marking that a tap
        // opens the report rather than toggling it.
        AnimatedVisibility(visible = !isSelectionMode) {
            DisclosureIndicator(tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }

    }
}
