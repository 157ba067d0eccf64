/*
 * Renders a hub's VPN client list from a ClientsViewModel, switching between loading, empty, error
 * and data layouts as the view model's list state changes. The sealed list state is first reduced
 * to a plain enum, so AnimatedContent animates only when the kind of state changes, and each
 * branch reads the current state object for its content. The data branch collects the refresh,
 * paging, end-of-list and scroll-to-top flows, asks for the next page when the user nears the
 * bottom, and draws each client as a card. Card menu taps, switch toggles and taps on static IPs
 * go back to the view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.features.vpnhubs.details.clients.HubClientsListState
import com.renvozo.features.vpnhubs.details.clients.VPNClient
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.switch_.TLTSwitch
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

import kotlinx.coroutines.flow.distinctUntilChanged


/**
 * AnimatedContent compares target states by equality, so passing enum constants means a new Data
 * instance with different rows refreshes in place instead of crossfading. The when is an
 * expression with no else branch, so every subtype must be listed, and a new subtype needs a new
 * enum constant here.
 */
private fun HubClientsListState.toEnum(): HubClientsListStateEnum {
    return when(this) {
        is HubClientsListState.Loading -> HubClientsListStateEnum.LOADING
        is HubClientsListState.Empty -> HubClientsListStateEnum.EMPTY
        is HubClientsListState.Error -> HubClientsListStateEnum.ERROR
        is HubClientsListState.Data -> HubClientsListStateEnum.DATA
    }
}

/**
 * bottomSpacing is the height of an empty spacer placed after the last list item in the data
 * layout.
 */
@Composable
fun HubClientsView(
    viewModel: ClientsViewModel,
    bottomSpacing: Dp
) {
    val listState by viewModel.listState.collectAsState()
    // The lambda runs for both the entering and the exiting target during a transition, but
    // listState is always the latest value. Each branch therefore checks or casts it and draws
    // nothing when it doesn't match. For example, going from LOADING to DATA, the exiting LOADING
    // branch sees a Data state, fails the check, and fades out as an empty layout.
    AnimatedContent(
        modifier = Modifier.zIndex(-1f),
        targetState = listState.toEnum(),
        label = "animation_hub_clients_list_state"
    ) { animateState ->
        when(animateState) {
            HubClientsListStateEnum.LOADING -> {
                if(listState is HubClientsListState.Loading) LoadingIndicatorView()
            }
            HubClientsListStateEnum.EMPTY -> {
                (listState as? HubClientsListState.Empty)?.let { state ->
                    val refreshButton = EmptyViewButton(
                        text = "Refresh",
                        onClick = viewModel::onRefresh
                    )
                    // A list that was empty from the start shows an image and two buttons: "Add
                    // client" first, then Refresh. Any other empty result shows only the title and
                    // message, with no image and no buttons.
                    val emptyButtons = if(state.initiallyEmpty) {
                        listOf(
                            EmptyViewButton(
                                text = "Add client",
                                onClick = {viewModel.onAddNewClient()}
                            ),
                            refreshButton
                        )
                    } else {
                        emptyList()
                    }
                    EmptyView(
                        title = state.title,
                        message = state.message,
                        showImage = state.initiallyEmpty,
                        buttons = emptyButtons,
                        contentPadding = PaddingValues(16.dp)
                    )
                }
            }
            // The error layout shows only the state's title. Its retry action goes to onRetry, not
            // onRefresh.
            HubClientsListStateEnum.ERROR -> {
                (listState as? HubClientsListState.Error)?.let { state ->
                    ErrorView(
                        title = state.title,
                        contentPadding = PaddingValues(16.dp),
                        onRetry = viewModel::onRetry
                    )
                }
            }
            HubClientsListStateEnum.DATA -> {
                (listState as? HubClientsListState.Data)?.let {
                    // These flows are collected only while the data branch is composed, so leaving
                    // the DATA state stops their collection.
                    val refreshState = viewModel.refreshState.collectAsState()
                    val paginatorState = viewModel.paginatorState.collectAsState()
                    val endReached = viewModel.endReached.collectAsState()
                    val scrollToTop = viewModel.scrollToTop.collectAsState()
                    // This LazyListState shadows the outer listState name inside this branch. From
                    // here on the Data state is reached only through it, not through listState.
                    val listState = rememberLazyListState()
                    // The effect restarts each time the flag's value changes and does nothing when
                    // it is false. If the flag stays true after onScrollToTopDone, the key doesn't
                    // change and the list isn't scrolled again.
                    LaunchedEffect(scrollToTop.value) {
                        if(!scrollToTop.value) return@LaunchedEffect
                        listState.scrollToItem(0)
                        viewModel.onScrollToTopDone()
                    }
                    // Becomes true once the list is scrolled close to its last item
                    val loadMore = remember {
                        // The result is recomputed whenever the snapshot state it reads changes,
                        // such as the list's layout info. An Idle paginator turns loading off
                        // whatever the scroll position. totalItemsCount counts every LazyColumn
                        // item, including what listPaginationIndicator adds and the bottom spacer,
                        // not just clients. For example, with a total of 22 items the flag is true
                        // once the last visible index reaches 19.
                        derivedStateOf {
                            val isPaginatorInInit = viewModel.paginatorState.value is PaginatorState.Idle
                            return@derivedStateOf with(listState.layoutInfo) {
                                val total = totalItemsCount
                                val lastVisibleItem = visibleItemsInfo.lastOrNull()?.index
                                return@with !isPaginatorInInit && lastVisibleItem != null && lastVisibleItem >= total - 3
                            }
                        }
                    }
                    // Keyed on Unit, this collector runs once for as long as the data branch stays
                    // composed. distinctUntilChanged means a page is requested only when loadMore
                    // changes, so staying near the bottom doesn't send repeated requests. Only a
                    // change to true calls onLoadNextPage.
                    LaunchedEffect(Unit) {
                        snapshotFlow { loadMore.value }
                            .distinctUntilChanged()
                            .collect {
                                if(loadMore.value) {
                                    viewModel.onLoadNextPage()
                                }
                            }
                    }
                    // The refresh indicator is passed as a lambda, so it reads refreshState each
                    // time RefreshableView calls it, not when this call is built.
                    RefreshableView(
                        onRefresh = viewModel::onRefresh,
                        isRefreshing = {
                            refreshState.value is RefreshState.Refreshing
                        }
                    ) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState
                        ) {
                            // Items are keyed by client id, so each row keeps its identity, and
                            // the flow ClientItem collects, when the list is reordered or paged.
                            // LazyColumn throws on duplicate keys, so ids must be unique within
                            // the data.
                            itemsIndexed(
                                items = it.data,
                                key = { _, item ->
                                    item.id
                                }
                            ) { index, client ->
                                ClientItem(
                                    client = client,
                                    onActions = {
                                        viewModel.onClientActions(client)
                                    },
                                    onToggle = {
                                        viewModel.onToggleClient(client)
                                    },
                                    onClickIP = {
                                        viewModel.onClickIP(client)
                                    },
                                    isQuickHub = it.isQuickHub
                                )
                            }
                            // The indicator shows progress while the paginator is Loading, and its
                            // retry runs the same onLoadNextPage call used by scroll-triggered
                            // paging.
                            listPaginationIndicator(
                                endReached = endReached.value,
                                loadingMore = paginatorState.value is PaginatorState.Loading,
                                error = false,
                                onRetry = viewModel::onLoadNextPage,
                            )
                            // This empty item adds bottomSpacing of space after the pagination
                            // indicator.
                            item {
                                Spacer(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(bottomSpacing)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one client as a card with rows for name, IP address and type, plus an access switch except
 * on quick hubs. Each card collects its own client's state flow, so a change to one client
 * recomposes only that card.
 */
@Composable
private fun ClientItem(
    client: VPNClient,
    onActions: () -> Unit,
    onToggle: () -> Unit,
    onClickIP: () -> Unit,
    isQuickHub: Boolean
) {

    val state by client.state.collectAsState()

    TLTCard {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a weight of 1, the name takes the width the menu icon leaves, so long names
                // are cut with an ellipsis and never push the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.name,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardTitleTextStyle()
                )
                Icon(
                    modifier = Modifier.clickableWithoutIndication(
                        onClick = onActions
                    ),
                    painter = painterResource(R.drawable.ellipsis_vertical),
                    contentDescription = "Tag actions"
                )
            }
            TLTDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "IP address",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle()
                )
                Spacer(Modifier.weight(1f))
                // Only static IPs are clickable and underlined. Every other IP kind shows its
                // value as plain text.
                val isStatic = state.ip is VPNClient.IP.Static
                Subtitle(
                    modifier = Modifier.then(
                        if(isStatic) {
                            Modifier.clickableWithoutIndication(
                                onClick = onClickIP
                            )
                        } else {
                            // The plain Modifier adds nothing to then, so a non-static IP gets no
                            // click handling.
                            Modifier
                        }
                    ),
                    text = state.ip.value,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                    decoration = if(isStatic) TextDecoration.Underline else null
                )
            }
            TLTDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Type",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cardSubtitleTextStyle()
                )
                // The when is an expression, so every VPNClient.Type constant needs a label here,
                // or the code won't compile.
                Subtitle(
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End,
                    text = when(state.type) {
                        VPNClient.Type.DEVICE -> "Device"
                        VPNClient.Type.RMS_USER -> "RMS user"
                        VPNClient.Type.CUSTOM_USER -> "Custom user"
                    }
                )
            }
            // Quick hubs leave out the divider and the access row, so their cards end at the type
            // row.
            if (!isQuickHub) {
                TLTDivider()
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "Grant access to VPN server",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = cardSubtitleTextStyle()
                    )
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The "on"/"off" label and the switch both read state.enabled, so they
                        // always agree.
                        Subtitle(
                            text = if (state.enabled) "on" else "off",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(
                            Modifier.width(8.dp)
                        )
                        // The switch ignores the value it is handed and just calls onToggle. It
                        // shows state.enabled, so its position changes only after the client's
                        // state flow emits a new value.
                        TLTSwitch(
                            checked = state.enabled,
                            onCheckedChange = {
                                onToggle()
                            }
                        )
                    }
                }
            }
        }
    }
}
