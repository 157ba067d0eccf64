/*
 * Renders the generated-reports screen from a view model's state flows. The list state is mapped
 * to a four-value enum so that AnimatedContent animates only when the kind of state changes, and
 * each branch re-reads the live state through a safe cast to get its details. In the data branch
 * the paginator, refresh, end-reached and scroll-to-top flows are collected and handed to Content
 * with a delegate wrapping the model. Content owns the scroll position, serves scroll-to-top
 * requests, asks for the next page near the end and wraps the list in pull-to-refresh.
 * GeneratedReportListItem draws one row that slides right to reveal a delete button and shows a
 * loading overlay sized to the row.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.generatedreports.GeneratedReport
import com.renvozo.features.generatedreports.GeneratedReportsListState
import com.renvozo.features.generatedreports.GeneratedReportsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.extensions.modifier.loadingIndicator
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.DefaultOverlayBackgroundColor
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.compose.components.views.OverlayView
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun GeneratedReportsView(model: GeneratedReportsViewModel) {

    // collectAsState without an initial value is the StateFlow overload, so the view model's flows
    // always have a current value to show on first composition.
    val listState = model.listState.collectAsState()

    // The target is the enum, not the state itself, so new data or a changed title within the same
    // kind causes no transition; the branches read listState.value directly to pick up those
    // details.
    AnimatedContent(
        targetState = listState.value.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_generated_reports_list_state"
    ) { currentState ->
        when (currentState) {
            GeneratedReportsListStateEnum.LOADING -> {
                // During a transition the outgoing branch still composes with its old enum while
                // listState.value may already hold another kind; the safe cast then returns early
                // and draws nothing instead of throwing a ClassCastException.
                listState.value.let { it as? GeneratedReportsListState.Loading } ?: return@AnimatedContent
                LoadingIndicatorView()
            }

            GeneratedReportsListStateEnum.EMPTY -> {
                val state = listState.value.let { it as? GeneratedReportsListState.Empty } ?: return@AnimatedContent
                // The empty view's only button calls the model's refresh, not retry.
                val refreshButton = EmptyViewButton("Refresh") { model.onRefresh() }
                EmptyView(
                    state.title,
                    state.message,
                    state.initiallyEmpty,
                    listOf(refreshButton),
                    PaddingValues(16.dp)
                )
            }

            GeneratedReportsListStateEnum.ERROR -> {
                val state = listState.value.let { it as? GeneratedReportsListState.Error } ?: return@AnimatedContent
                // The trailing lambda is ErrorView's action and calls the model's retry.
                ErrorView(
                    title = state.title,
                    contentPadding = PaddingValues(16.dp)
                ) { model.onRetry() }
            }

            GeneratedReportsListStateEnum.DATA -> {
                val state = listState.value.let { it as? GeneratedReportsListState.Data } ?: return@AnimatedContent
                // These flows are collected only inside the data branch, so they are subscribed
                // only while the list is on screen.
                val paginatorState = model.paginatorState.collectAsState().value
                val refreshState = model.refreshState.collectAsState().value
                val endReached = model.endReached.collectAsState().value
                val scrollToTop = model.scrollToTop.collectAsState().value
                Content(
                    generatedReports = state.data,
                    scrollToTop = scrollToTop,
                    endReached = endReached,
                    refreshState = refreshState,
                    paginatorState = paginatorState,
                    delegate = GeneratedReportsViewContentDelegate(model)
                )
            }
        }
    }

}

@Composable
private fun Content(
    generatedReports: List<GeneratedReport>,
    scrollToTop: Boolean,
    endReached: Boolean,
    refreshState: RefreshState,
    paginatorState: PaginatorState,
    delegate: ContentDelegate
) {
    // The scroll position belongs to Content, so it is kept only while the data branch stays
    // composed.
    val listState = rememberLazyListState()

    // The effect restarts each time the flag changes and acts only when it is true.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            // Stopping any running fling with PreventUserInput priority keeps the user's scroll
            // from overriding the jump.
            listState.stopScroll(MutatePriority.PreventUserInput)
            // scrollToItem jumps without animation.
            listState.scrollToItem(0)
            // Reports back only after the jump has finished, so the delegate learns the request
            // was served.
            delegate.onScrollToTopDone()
        }
    }

    // True once the last visible item is within 16 items of the end
    val shouldLoadMore = remember {
        // derivedStateOf reads layoutInfo on every scroll frame but publishes a change only when
        // the boolean flips, so the effect below does not restart on each frame.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            // Example: with 40 items and the last visible index at 23, 24 >= 24 triggers a
            // request. The zero check keeps last() off an empty visible list. The pagination
            // footer also counts toward totalItemsCount.
            listState.layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= listState.layoutInfo.totalItemsCount - 16
        }
    }

    // Keyed on the boolean, so one page is requested each time it turns true.
    LaunchedEffect(shouldLoadMore.value) {
        // A false value requests nothing.
        if (shouldLoadMore.value) delegate.onLoadNextPage()
    }

    // isRefreshing is passed as a lambda and is true only for RefreshState.Refreshing.
    RefreshableView(
        onRefresh = delegate::onRefresh,
        isRefreshing = { refreshState is RefreshState.Refreshing }
    ) {
        // The rows and any footer are built by GeneratedReportsLazyContent from the reports, the
        // end flag, the paginator and refresh states and the delegate.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = GeneratedReportsLazyContent(generatedReports, endReached, paginatorState, refreshState, delegate)
        )
    }
}

/**
 * The opt-in is needed because swipeable and combinedClickable are experimental APIs.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun GeneratedReportListItem(
    modifier: Modifier = Modifier,
    generatedReport: GeneratedReport,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    divided: Boolean
) {
    // Each report carries its own state flow, so a row's name, date and loading flag update
    // without the list being rebuilt.
    val state by generatedReport.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Anchor values are 0 for closed and 1 for open, and confirmStateChange accepts every change,
    // so every swipe settles on whichever anchor it reaches.
    val swipeableState = rememberSwipeableState(
        initialValue = 0,
        animationSpec = SwipeableDefaults.AnimationSpec,
        confirmStateChange = { true }
    )
    val density = LocalDensity.current
    // Holds the measured pixel size of the row's foreground and stays 0 by 0 until the first
    // layout pass.
    var size by remember { mutableStateOf(IntSize(0, 0)) }

    BoxWithConstraints(modifier = modifier) {
        // Example: a row 360 dp wide at density 3 is 1080 px, so the open anchor sits at 216 px.
        val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        // The rounded swipe offset shifts the foreground column to the right, uncovering the
        // delete row drawn beneath it.
        val offset = swipeableState.offset.value.roundToInt()
        // Swiping by a fifth of the width reveals the delete button
        val anchors = mapOf(0f to 0, maxWidthPx * 0.2f to 1)

        // Swiping is disabled while the report is loading; with a 0.5 threshold a drag released
        // past half the gap between anchors, 108 px in the example above, settles open.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    enabled = !state.isLoading,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) }
                )
        ) {
            // Drawn before the foreground so it lies underneath, and aligned to the start so the
            // button shows once the foreground slides right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Delete calls onDelete directly and does not reset the swipe state.
                IconButton(onClick = onDelete) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete")
                }
            }

            // Measures the foreground so the loading overlay can be given exactly the same size.
            Box(modifier = Modifier.onGloballyPositioned { size = it.size }) {
                Column(modifier = Modifier.offset { IntOffset(offset, 0) }) {
                    Row(
                        modifier = Modifier
                            .combinedClickable(
                                onLongClick = { scope.launch { swipeableState.animateTo(1) } },
                                onClick = onClick
                            )
                            .padding(vertical = 16.dp)
                            .padding(horizontal = 8.dp)
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Text(
                                text = state.name,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = listTileTitleTextStyle()
                            )
                            Subtitle(
                                "Created at: ${state.createdAt}",
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Spacer(modifier = Modifier.width(16.dp))
                            DisclosureIndicator(contentDescription = "View generated report details")
                        }
                    }
                    // The divider is drawn only when divided is set, inset 16 dp on both sides.
                    if (divided) {
                        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                            TLTDivider()
                        }
                    }
                }
                // The overlay converts the measured pixel size back to dp with the screen density
                // so that it covers the whole row.
                if (state.isLoading) {
                    Box(
                        modifier = Modifier
                            .size(with(density) { DpSize(size.width.toDp(), size.height.toDp()) })
                            .loadingIndicator(
                                MaterialTheme.colorScheme.primary,
                                DefaultOverlayBackgroundColor()
                            )
                    ) {
                        OverlayView()
                    }
                }
            }
        }
    }
}

private fun GeneratedReportsListState.toEnum(): GeneratedReportsListStateEnum {
    // The when has no else branch, so it compiles only while every subtype of
    // GeneratedReportsListState is matched; adding a subtype requires a branch here and a case in
    // the view's when.
    return when (this) {
        is GeneratedReportsListState.Data -> GeneratedReportsListStateEnum.DATA
        is GeneratedReportsListState.Error -> GeneratedReportsListStateEnum.ERROR
        is GeneratedReportsListState.Empty -> GeneratedReportsListStateEnum.EMPTY
        is GeneratedReportsListState.Loading -> GeneratedReportsListStateEnum.LOADING
    }
}
