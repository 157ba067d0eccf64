/*
 * Renders the VPN hub list screen from a VPNHubsViewModel. VPNHubsView collects the model's list
 * state and animates between loading, empty, error and data views. In the data case it also
 * collects paging, refresh, end-of-list and scroll-to-top state and passes them to Content, which
 * sends every user action back through a VPNHubsViewDelegate built from the model. Each card,
 * VPNHubItem, observes its hub's own state, runs DurationUpdater for quick hubs, and hands tag
 * chips to TagsRow. TagsRow measures all chips first, keeps those that fit and adds a view-all
 * chip when they overflow.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.features.vpnhubs.list.HubsListState
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.loading.TLTPullRefreshIndicator
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.vpn.HubNoticeSign
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import org.koin.androidx.compose.get

/**
 * Collapses the sealed state to an enum so AnimatedContent only runs a transition when the kind of
 * state changes; a Data state with a new hub list maps to the same DATA value and updates in
 * place.
 */
private fun HubsListState.toEnum(): HubsListStateEnum = when (this) {
    is HubsListState.Data -> HubsListStateEnum.DATA
    is HubsListState.Empty -> HubsListStateEnum.EMPTY
    is HubsListState.Error -> HubsListStateEnum.ERROR
    is HubsListState.Loading -> HubsListStateEnum.LOADING
}

@Composable
fun VPNHubsView(model: VPNHubsViewModel) {
    val listState by model.listState.collectAsState()
    AnimatedContent(
        targetState = listState.toEnum(),
        modifier = Modifier.zIndex(-1f),
        label = "animation_hubs_list_state",
    ) { state ->
        when (state) {
            HubsListStateEnum.LOADING -> {
                // While a transition runs, the outgoing branch keeps composing with the latest
                // listState, which may already be another subtype; this check and the safe casts
                // below make that branch draw nothing instead of failing.
                if (listState is HubsListState.Loading) {
                    LoadingIndicatorView()
                }
            }

            HubsListStateEnum.EMPTY -> {
                (listState as? HubsListState.Empty)?.let {
                    // The Refresh button is offered only when the list was empty from the start;
                    // otherwise the empty view gets no buttons.
                    val buttons = if (it.initiallyEmpty) {
                        listOf(
                            EmptyViewButton(
                                "Refresh",
                                { model.onRefresh() },
                            ),
                        )
                    } else {
                        listOf()
                    }

                    EmptyView(it.title, it.message, it.initiallyEmpty, buttons, PaddingValues(16.dp))
                }
            }

            HubsListStateEnum.ERROR -> {
                (listState as? HubsListState.Error)?.let {
                    // The error view gets only the title; its second argument is passed as null,
                    // and retry goes to the model.
                    ErrorView(it.title, null, PaddingValues(16.dp), onRetry = { model.onRetry() })
                }
            }

            HubsListStateEnum.DATA -> {
                (listState as? HubsListState.Data)?.let { data ->
                    val paginatorState by model.paginatorState.collectAsState()
                    val refreshState by model.refreshState.collectAsState()
                    val endReached by model.endReached.collectAsState()
                    val scrollToTop by model.scrollToTop.collectAsState()
                    Content(
                        hubs = data.data,
                        endReached = endReached,
                        scrollToTop = scrollToTop,
                        paginatorState = paginatorState,
                        refreshState = refreshState,
                        delegate = VPNHubsViewDelegate(model),
                    )
                }
            }
        }
    }
}

@Composable
private fun Content(
    hubs: List<Hub>,
    endReached: Boolean,
    scrollToTop: Boolean,
    paginatorState: PaginatorState,
    refreshState: RefreshState,
    delegate: ContentDelegate,
) {
    // The scroll position is remembered here, inside the DATA branch, so leaving that branch
    // discards it.
    val listState = rememberLazyListState()

    val isRefreshing = refreshState is RefreshState.Refreshing
    val pullRefreshState = rememberPullRefreshState(isRefreshing, delegate::onRefresh)

    // Keyed on the flag, so this runs again only when the value changes. After the jump it reports
    // completion, because a flag left at true would never re-trigger the effect for a later
    // request.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            // Stops any fling in progress with a priority that blocks user input, so the jump to
            // item 0 is not overridden by momentum.
            listState.stopScroll(MutatePriority.PreventUserInput)
            listState.scrollToItem(0)
            delegate.onScrollToTopDone()
        }
    }

    // requests the next page once the last visible item is within the last ten items
    val shouldLoadMore by remember {
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            // totalItemsCount counts every item in the LazyColumn, including any added by
            // listPaginationIndicator. Example: with 30 items the threshold is 21, so a last
            // visible index of 20 gives 21 >= 21 and loading starts. A count of zero
            // short-circuits before last() is called.
            listState.layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= listState.layoutInfo.totalItemsCount - 9
        }
    }

    // derivedStateOf only changes when the Boolean flips, so a page is requested on each
    // false-to-true change, not on every scroll frame. Staying near the end does not request
    // again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            delegate.onLoadNextPage()
        }
    }

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // Keys by hub.id so state remembered inside each card follows its hub when the list
            // changes; LazyColumn rejects duplicate keys.
            itemsIndexed(
                items = hubs,
                key = { _, hub -> hub.id },
            ) { index, hub ->
                Box(
                    modifier = Modifier.padding(bottom = if (index == hubs.size - 1) 0.dp else 8.dp),
                ) {
                    VPNHubItem(
                        modifier = Modifier,
                        hub = hub,
                        onEditName = { delegate.onEditName(hub) },
                        onActions = { delegate.onActions(hub) },
                        onEditDescription = { delegate.onEditDescription(hub) },
                        onDetails = { delegate.onDetails(hub) },
                        onViewAllHubTags = { delegate.onViewAllHubTags(hub) },
                        onEditTags = { delegate.onEditTags(hub) },
                        onHubNoticeClick = { delegate.onHubNoticeClick(it) },
                    )
                }
            }

            listPaginationIndicator(
                endReached = endReached,
                loadingMore = paginatorState is PaginatorState.Loading,
                error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
            ) {
                // The action handed to the pagination indicator also requests the next page.
                delegate.onLoadNextPage()
            }
        }

        // Declared after the list inside the Box, so it is drawn on top of it, centered at the top
        // edge.
        TLTPullRefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            isRefreshing = isRefreshing,
            state = pullRefreshState,
        )
    }
}

/**
 * Displays one hub as a card. The alert controller defaults to the instance resolved through Koin.
 */
@Composable
internal fun VPNHubItem(
    modifier: Modifier = Modifier,
    hub: Hub,
    onEditName: () -> Unit,
    onActions: () -> Unit,
    onEditDescription: () -> Unit,
    onDetails: () -> Unit,
    onViewAllHubTags: () -> Unit,
    onEditTags: () -> Unit,
    onHubNoticeClick: (HubNotice) -> Unit,
    alert: AlertController = get(),
) {
    val scope = rememberCoroutineScope()
    // The State object itself is kept, not only its value, because VPNHubTagChips and
    // OpenHubInVpnAction receive it.
    val stateDelegate = hub.state.collectAsState()
    val state by stateDelegate
    val context = LocalContext.current
    // Keyed on hub.state, so a new state object resets the shown duration to hub.duration.
    val durationState = remember(hub.state) { mutableStateOf(hub.duration) }
    val duration by durationState

    // One updater per hub.state; it refreshes the duration every second until left.
    if (state.isQuick) {
        // The effect is keyed on hub.state and is cancelled once state.isQuick turns false,
        // because the branch leaves composition. DurationUpdater is invoked with the effect's
        // coroutine scope.
        LaunchedEffect(hub.state) {
            DurationUpdater(hub, durationState)(this)
        }
    }

    TLTCard(modifier = modifier, onClick = onDetails) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            StatusCircle(
                                online = state.status == Hub.Status.ONLINE && (!hub.isQuick || duration != null),
                            )

                            // One sign is drawn for each notice, in list order, and each one
                            // reports its own notice on click.
                            state.notices.forEach { notice ->
                                HubNoticeSign(type = notice.type) { onHubNoticeClick(notice) }
                            }
                        }

                        Spacer(Modifier.width(8.dp))

                        Text(
                            text = state.name.toUI(),
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = cardTitleTextStyle(),
                        )

                        Spacer(Modifier.width(4.dp))

                        Icon(
                            modifier = Modifier.clickableWithoutIndication { onEditName() },
                            painter = painterResource(R.drawable.edit),
                            contentDescription = "Edit name",
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // createdAt is shown as given, cut to one line.
                        Subtitle(state.createdAt, maxLines = 1, overflow = TextOverflow.Ellipsis)

                        Subtitle("|")

                        Subtitle(
                            modifier = Modifier.weight(1f),
                            text = state.company,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                Icon(
                    modifier = Modifier.clickableWithoutIndication { onActions() },
                    painter = painterResource(R.drawable.ellipsis_vertical),
                    contentDescription = "VPN actions",
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = "Description",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    Subtitle(
                        text = state.description.toUI(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                Icon(
                    modifier = Modifier.clickableWithoutIndication { onEditDescription() },
                    painter = painterResource(R.drawable.edit),
                    contentDescription = "Edit description",
                )
            }

            TLTDivider()

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(if (state.tags.isEmpty()) 4.dp else 8.dp),
                ) {
                    Text(
                        text = "Tags",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    if (state.tags.isEmpty()) {
                        Subtitle("-", maxLines = 1, overflow = TextOverflow.Ellipsis)
                    } else {
                        // Only reached with at least one tag; the chips come from VPNHubTagChips
                        // reading the same state.
                        TagsRow(
                            tags = { VPNHubTagChips(stateDelegate)() },
                            onViewAll = onViewAllHubTags,
                        )
                    }
                }

                Icon(
                    modifier = Modifier.clickableWithoutIndication { onEditTags() },
                    painter = painterResource(R.drawable.edit),
                    contentDescription = "Edit tags",
                )
            }

            // The connect button is composed only when the VPN_HUB_CONNECT feature flag is on.
            if (FeatureFlags.VPN_HUB_CONNECT) {
                TLTButton(
                    title = vpnConnectContent,
                    onClick = OpenHubInVpnAction(context, alert, stateDelegate),
                )
            }
        }
    }
}

/**
 * Shows as many tag chips as fit on one line, followed by a view-all chip when they do not all
 * fit. SubcomposeLayout is used because the chips must be measured before choosing which ones to
 * place.
 */
@Composable
private fun TagsRow(
    tags: @Composable () -> Unit,
    onViewAll: () -> Unit,
) {
    // The 8dp gutter is converted to whole pixels once, since layout works in pixels.
    val horizontalArrangementInPx = with(LocalDensity.current) { 8.dp.roundToPx() }

    val viewAllButton = @Composable {
        TLTChip(
            containerColor = unselectedTabItemColor,
            onClick = onViewAll,
        ) {
            Icon(
                painter = painterResource(R.drawable.ellipsis_horizontal),
                contentDescription = "View all",
            )
        }
    }

    Box(modifier = Modifier.fillMaxWidth().clipToBounds()) {
        SubcomposeLayout { constraints ->
            val itemMaxWidth = constraints.maxWidth
            // Minimum sizes are cleared so each chip measures at its natural size rather than
            // being stretched by the parent.
            val measureConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            // compose tags and `view all` item to calculate sizes
            val tagsConstrains = subcompose(slotId = "tags", tags).map { it.measure(measureConstraints) }
            // The view-all chip is always measured, even when it ends up unused, because the
            // fitting loop may need its width.
            val viewAllPlaceable = subcompose(slotId = "viewAll", viewAllButton).first().measure(measureConstraints)

            // The row height is that of the tallest tag; the view-all chip's height is not
            // included.
            val height = tagsConstrains.maxOf { it.height }

            // A single tag adds no gutter; otherwise every tag, the last one included, adds one.
            // Example: three 100px tags with an 8px gutter sum to 324.
            val tagsWidth = tagsConstrains.fold(
                initial = 0,
                operation = { width, placeable ->
                    if (tagsConstrains.size == 1) {
                        width + placeable.width
                    } else {
                        width + placeable.width + horizontalArrangementInPx
                    }
                },
            )

            // the `view all` button is needed when the tags don't fit into the row width
            val requiredForAll = tagsWidth >= itemMaxWidth

            val tagsToDraw = mutableListOf<Placeable>()
            // When no view-all chip is needed its width is 0, so the loop can use the full row.
            val viewAllItemWidth = if (requiredForAll) viewAllPlaceable.width else 0

            // take tags in order until the next one no longer fits next to the `view all` button
            var width = 0
            for (placeable in tagsConstrains) {
                // Each candidate needs room for itself, a gutter and the view-all chip. Example:
                // 300px row, 40px chip, tags of 100px: 148 and 256 fit, but the third gives 364,
                // so two tags are kept.
                if (placeable.width.plus(if (tagsConstrains.size > 1) horizontalArrangementInPx else 0) + viewAllItemWidth + width > itemMaxWidth) {
                    break
                }

                tagsToDraw += placeable
                width += horizontalArrangementInPx + placeable.width
            }

            // The layout always takes the full maximum width; the Box's clipToBounds cuts off
            // anything beyond it.
            layout(itemMaxWidth, height) {
                var x = 0
                val gutterSize = horizontalArrangementInPx
                tagsToDraw.forEachIndexed { index, placeable ->
                    placeable.place(x = x, y = 0)
                    x += placeable.width
                    // Gutters go between placed tags, and one more after the last tag when the
                    // view-all chip follows. In the example the tags sit at 0 and 108 and the chip
                    // at 216.
                    if (index != tagsToDraw.size - 1) {
                        x += gutterSize
                    } else if (requiredForAll) {
                        x += gutterSize
                    }
                }

                if (requiredForAll) {
                    // The chip sits right after the last kept tag rather than at the row's right
                    // edge.
                    viewAllPlaceable.place(
                        x = x,
                        y = 0,
                    )
                }
            }
        }
    }
}
