/*
 * Shows the devices that can be added to a hub client and switches between loading, empty, error
 * and list screens as the view model's list state changes. The state is reduced to an enum so
 * AnimatedContent only animates when the kind of screen changes, while each branch reads the full
 * state again for its data. The list branch also collects paging, refresh, end-of-list and
 * scroll-to-top flows from the view model. It scrolls to the top on request and asks for the next
 * page once the last item is visible. Each row is drawn by DeviceListItem, which dims a disabled
 * device and makes it unclickable.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.features.addhubclient.device.RMSDevice
import com.renvozo.features.addhubclient.device.RMSDevicesListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * AnimatedContent compares targets by equality, so mapping every subtype to a constant means a new
 * Data with a different list keeps the same target. That update is redrawn in place instead of
 * starting a cross-fade.
 */
private fun RMSDevicesListState.toEnum(): RMSDevicesListStateEnum = when (this) {
    is RMSDevicesListState.Data -> RMSDevicesListStateEnum.DATA
    is RMSDevicesListState.Empty -> RMSDevicesListStateEnum.EMPTY
    is RMSDevicesListState.Error -> RMSDevicesListStateEnum.ERROR
    is RMSDevicesListState.Loading -> RMSDevicesListStateEnum.LOADING
}

@Composable
fun RMSDevicesView(viewModel: AddDeviceHubClientViewModel) {
    // The state object is read inside the branches rather than captured, so each branch sees the
    // latest value, not the value from when its transition began.
    val listState = viewModel.listState.collectAsState()
    // The negative z-index draws this content beneath siblings in the same parent.
    AnimatedContent(
        targetState = listState.value.toEnum(),
        label = "animation_view_state",
        modifier = Modifier.zIndex(-1F),
    ) { targetState ->
        when (targetState) {
            // During a transition the outgoing branch is still composed with its old target while
            // listState already holds the new state.
            RMSDevicesListStateEnum.LOADING -> {
                // For that reason every branch checks the real type, as here or with as?, and
                // draws nothing on a mismatch instead of failing a cast.
                if (listState.value is RMSDevicesListState.Loading) {
                    LoadingIndicatorView()
                }
            }
            RMSDevicesListStateEnum.EMPTY -> {
                (listState.value as? RMSDevicesListState.Empty)?.let { viewState: RMSDevicesListState.Empty ->
                    val refreshButton = EmptyViewButton(
                        text = "Refresh",
                        onClick = { viewModel.onRefresh() },
                    )
                    // The only action offered on an empty list is a refresh through the view
                    // model.
                    EmptyView(
                        viewState.title,
                        viewState.message,
                        false,
                        listOf(refreshButton),
                        PaddingValues(16.dp),
                    )
                }
            }
            // An error shows its title and hands the retry back to the view model.
            RMSDevicesListStateEnum.ERROR -> {
                (listState.value as? RMSDevicesListState.Error)?.let { viewState: RMSDevicesListState.Error ->
                    ErrorView(
                        title = viewState.title,
                        onRetry = { viewModel.onRetry() },
                        contentPadding = PaddingValues(16.dp),
                    )
                }
            }
            // The paging, refresh, end-of-list and scroll flows are collected only while the list
            // branch is composed.
            RMSDevicesListStateEnum.DATA -> {
                (listState.value as? RMSDevicesListState.Data)?.let { viewState: RMSDevicesListState.Data ->
                    val paginatorState = viewModel.getPaginatorState().collectAsState()
                    val refreshState = viewModel.getRefreshState().collectAsState()
                    val endReached = viewModel.getEndReached().collectAsState()
                    val shouldScrollToTop = viewModel.getScrollToTop().collectAsState()

                    val lazyListState = rememberLazyListState()
                    // The effect restarts each time the flag changes. When it becomes true, the
                    // list scrolls to index 0 and then onScrollToTopDone is called. If the flag
                    // stayed true the effect would not run again, because its key is unchanged.
                    LaunchedEffect(key1 = shouldScrollToTop.value) {
                        if (shouldScrollToTop.value) {
                            lazyListState.animateScrollToItem(0)
                            viewModel.onScrollToTopDone()
                        }
                    }
                    // The value updates only when the result flips, not on every scroll frame. It
                    // is true when the last visible index reaches the last item and the end has
                    // not been reached. With 20 devices and the footer, index 20 visible gives
                    // 20 >= 20, true.
                    val shouldLoadMore = remember {
                        derivedStateOf {
                            // With no visible items the index falls back to 0, and an empty list
                            // has totalItemsCount 0. That gives 0 >= -1, so a page is requested
                            // unless the end was already reached.
                            val lastVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                            !endReached.value &&
                                lastVisibleIndex >= lazyListState.layoutInfo.totalItemsCount - 1
                        }
                    }
                    // Read in composition so this scope observes shouldLoadMore.
                    shouldLoadMore.value
                    // Keyed on Unit, the collector starts once for as long as this branch stays
                    // composed. snapshotFlow drops repeated values, so each change to true calls
                    // onLoadNextPage once, and resting at the bottom does not call it again.
                    LaunchedEffect(key1 = Unit) {
                        snapshotFlow { shouldLoadMore.value }.collect { if (it) viewModel.onLoadNextPage() }
                    }
                    // isRefreshing is passed as a lambda, so the refresh state is read when the
                    // indicator needs it.
                    RefreshableView(
                        onRefresh = { viewModel.onRefresh() },
                        isRefreshing = { refreshState.value == RefreshState.Refreshing },
                    ) {
                        // The call returns a function, and the trailing () invokes it at once to
                        // emit the list inside the refreshable container.
                        RmsDevicesColumnContent(lazyListState, viewState, viewModel, endReached, paginatorState, refreshState)()
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable row: an add icon, then the online status and name on the first line, then
 * model and serial on the second.
 */
@Composable
internal fun DeviceListItem(device: RMSDevice, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = device.enabled) { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with no content description. Its tint drops to a quarter alpha
        // for a disabled device, matching the disabled click.
        Icon(
            painter = painterResource(R.drawable.plus_square),
            contentDescription = null,
            tint = LocalContentColor.current.copy(alpha = if (device.enabled) 1.0F else 0.25F),
        )
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatusCircle(device.online)
                // weight with fill = false lets the name shrink to its own width but no wider than
                // the space left. A long name ends in an ellipsis, and the status circle stays
                // beside it.
                Text(
                    text = device.name,
                    modifier = Modifier.weight(1F, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardSubtitleTextStyle(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The model and serial groups each take weight without fill. They share the width
                // left after the separator and each ellipsizes, so a long model cannot push the
                // serial out of view.
                Row(
                    modifier = Modifier.weight(1F, fill = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Subtitle(
                        text = "Model: ",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9F),
                    )
                    Subtitle(device.model, Modifier.weight(1F, fill = false), 1, TextOverflow.Ellipsis)
                }
                // The separator has no weight, so it is measured first and always stays visible
                // between the two groups.
                Subtitle(
                    text = "|",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9F),
                )
                Row(
                    modifier = Modifier.weight(1F, fill = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Subtitle(
                        text = "Serial: ",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9F),
                    )
                    Subtitle(device.serial, Modifier.weight(1F, fill = false), 1, TextOverflow.Ellipsis)
                }
            }
        }
    }
}
