/*
 * Renders the device list screen by turning the view model's list state into one of five screens:
 * idle, loading, error, empty or a paged device list. DevicesView collects the state and mode
 * flows and uses AnimatedContent to cross-fade between screen kinds. It also wires each screen's
 * buttons back to the model. For the content case it hands a ContentDelegate to Content, which
 * runs the scroll-to-top request, triggers the next-page load, handles pull-to-refresh and draws
 * the pagination footer.
 */
package com.renvozo.rms.composition.presentation.view.device.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.renvozo.features.devices.Device
import com.renvozo.features.devices.DevicesListMode
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.devices.state.DeviceListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.view.device.list.component.DeviceListTile

/**
 * Maps each state subtype to its kind only. AnimatedContent then starts a transition when the kind
 * changes, for example Loading to Content, but not when a Content state is replaced by another
 * Content with new data.
 */
private fun DeviceListState.toEnum(): DeviceListStateEnum {
    return when (this) {
        is DeviceListState.Idle -> DeviceListStateEnum.IDLE
        is DeviceListState.Loading -> DeviceListStateEnum.LOADING
        is DeviceListState.Error -> DeviceListStateEnum.ERROR
        is DeviceListState.Empty -> DeviceListStateEnum.EMPTY
        is DeviceListState.Content -> DeviceListStateEnum.CONTENT
    }
}

@Composable
fun DevicesView(
    model: DevicesViewModel,
) {
    // Both flows are read with delegation, so every branch below sees the latest value even while
    // an older branch is still animating out.
    val listState: DeviceListState by model.listState.collectAsState()
    val devicesListMode: DevicesListMode by model.mode.collectAsState()
    // The negative zIndex places the animated screens beneath sibling content drawn at the same
    // level.
    AnimatedContent(
        targetState = listState.toEnum(),
        Modifier.zIndex(-1f),
        label = "animation_device_list_state",
    ) { targetState: DeviceListStateEnum ->
        when (targetState) {
            DeviceListStateEnum.IDLE -> {
                // During a transition the outgoing branch recomposes with the new listState. The
                // safe cast then fails, so that branch returns and draws nothing instead of
                // casting to the wrong subtype.
                val deviceListState = listState as? DeviceListState.Idle ?: return@AnimatedContent
                EmptyView(
                    title = deviceListState.title,
                    message = deviceListState.message,
                    showImage = false,
                    contentPadding = PaddingValues(16.dp),
                )
            }

            DeviceListStateEnum.LOADING -> {
                if (listState is DeviceListState.Loading) LoadingIndicatorView()
            }

            DeviceListStateEnum.ERROR -> {
                val deviceListState = listState as? DeviceListState.Error ?: return@AnimatedContent
                ErrorView(
                    title = deviceListState.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = model::onRetry,
                )
            }

            // With initiallyEmpty true, the screen shows the image plus the "Add new device" and
            // "Refresh" buttons. With initiallyEmpty false, it shows no image and no buttons,
            // because the list is replaced by emptyList even though Refresh was added.
            DeviceListStateEnum.EMPTY -> {
                val deviceListState = listState as? DeviceListState.Empty ?: return@AnimatedContent
                val buttons = buildList {
                    if (deviceListState.initiallyEmpty) {
                        add(
                            EmptyViewButton(
                                text = "Add new device",
                                onClick = { model.onAddNewDevice() },
                            )
                        )
                    }
                    add(
                        EmptyViewButton(
                            text = "Refresh",
                            onClick = { model.onRetry() },
                        )
                    )
                }
                EmptyView(
                    title = deviceListState.title,
                    message = deviceListState.message,
                    showImage = deviceListState.initiallyEmpty,
                    buttons = if (deviceListState.initiallyEmpty) buttons else emptyList(),
                    contentPadding = PaddingValues(16.dp),
                )
            }

            DeviceListStateEnum.CONTENT -> {
                val deviceListState = listState as? DeviceListState.Content ?: return@AnimatedContent
                // These four flows are collected only inside this branch, so they are observed
                // only while the content screen is composed.
                val scrollToTop by model.scrollToTop.collectAsState()
                val refreshState by model.refreshState.collectAsState()
                val paginatorState by model.paginatorState.collectAsState()
                val endReached by model.endReached.collectAsState()
                Content(
                    content = deviceListState,
                    scrollToTop = scrollToTop,
                    isSelectionMode = devicesListMode is DevicesListMode.Selection,
                    endReached = endReached,
                    refreshState = refreshState,
                    refreshEnabled = devicesListMode !is DevicesListMode.Selection,
                    paginatorState = paginatorState,
                    delegate = object : ContentDelegate {
                        // Each callback forwards one-for-one to the model method of the same name.
                        override fun onDeviceClick(device: Device) {
                            model.onDeviceClick(device)
                        }

                        override fun onToggleDevice(device: Device) {
                            model.onToggleDevice(device)
                        }

                        override fun onExplainWarnings(device: Device) {
                            model.onExplainWarnings(device)
                        }

                        override fun onRefresh() {
                            model.onRefresh()
                        }

                        override fun onScrollToTopDone() {
                            model.onScrollToTopDone()
                        }

                        override fun onLoadNextPage() {
                            model.onLoadNextPage()
                        }

                        override fun onRetry() {
                            model.onRetry()
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun Content(
    content: DeviceListState.Content,
    scrollToTop: Boolean,
    isSelectionMode: Boolean,
    endReached: Boolean,
    refreshState: RefreshState,
    refreshEnabled: Boolean,
    paginatorState: PaginatorState,
    delegate: ContentDelegate,
) {
    val listState = rememberLazyListState()
    // Keyed on the flag, so the effect reruns only when scrollToTop changes value. It stops any
    // running fling at a priority that blocks user input, then jumps to the first item. Finally it
    // reports back so the model can clear the flag, which lets the next true value restart the
    // effect.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            listState.stopScroll(MutatePriority.PreventUserInput)
            listState.scrollToItem(0)
            delegate.onScrollToTopDone()
        }
    }

    // Request the next page once the last visible item is within 16 items of the end
    val shouldLoadMore = remember {
        // derivedStateOf recomputes from layoutInfo on scroll, but only a change in the Boolean
        // result notifies readers. Example: with 50 total items and the last visible index at 33,
        // 34 >= 34 gives true.
        derivedStateOf {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            listState.layoutInfo.totalItemsCount != 0 &&
                    visibleItemsInfo.last().index + 1 >= (listState.layoutInfo.totalItemsCount - 16)
        }
    }

    // Keyed on the Boolean, so onLoadNextPage fires once each time the threshold is crossed into
    // true, not on every scroll frame.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) delegate.onLoadNextPage()
    }

    // Pull-to-refresh is disabled while in selection mode, since refreshEnabled is false then.
    RefreshableView(
        onRefresh = delegate::onRefresh,
        isRefreshing = { refreshState is RefreshState.Refreshing },
        enabled = { refreshEnabled },
    ) {
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // Item ids serve as keys so animateItemPlacement can follow moved rows. LazyColumn
            // rejects duplicate keys, so ids must be unique within content.data.
            itemsIndexed(items = content.data, key = { _, item -> item.id }) { index, item ->
                Column(modifier = Modifier.animateItemPlacement()) {
                    DeviceListTile(
                        device = item,
                        isSelectionMode = isSelectionMode,
                        onClick = { delegate.onDeviceClick(item) },
                        onLongClick = { delegate.onToggleDevice(item) },
                        onSelect = { delegate.onToggleDevice(item) },
                        onExplainWarnings = { delegate.onExplainWarnings(item) },
                    )
                    // Dividers go only between rows. With three devices, indices 0 and 1 get one
                    // and the last row does not.
                    if (index < content.data.size - 1) {
                        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
            // Exactly one of loadingMore and error is true. A paginator error shows the retry
            // footer only when no refresh is running; during a refresh, or with no error, the
            // footer shows loading instead.
            listPaginationIndicator(
                endReached = endReached,
                loadingMore = paginatorState !is PaginatorState.Error || refreshState is RefreshState.Refreshing,
                error = paginatorState is PaginatorState.Error && refreshState !is RefreshState.Refreshing,
                onRetry = delegate::onRetry,
            )
        }
    }
}
