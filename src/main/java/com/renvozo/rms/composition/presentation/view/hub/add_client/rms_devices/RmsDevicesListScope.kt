/*
 * Fills the LazyColumn with one row per loaded device, then adds a pagination footer. The class
 * implements `(LazyListScope) -> Unit` so it can be passed directly as the LazyColumn content.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.features.addhubclient.device.RMSDevicesListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator

/** Builds the LazyColumn's items list + pagination footer for the loaded RMS devices. */
@Suppress("FunctionName")
internal class RmsDevicesListScope(
    private val current: RMSDevicesListState.Data,
    private val viewModel: AddDeviceHubClientViewModel,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val refreshState: State<RefreshState>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Both the item key and the item content index into this one list, so the row and its key
        // always refer to the same device.
        val data = current.data
        // Keying rows by device id keeps item state tied to the same device when the list changes.
        // Ids must be unique, because LazyColumn rejects duplicate keys. A click passes the tapped
        // device to `onAdd`.
        lazyColumn.items(
            count = data.size,
            key = { data[it].id },
            itemContent = { DeviceListItem(device = data[it], onClick = { viewModel.onAdd(data[it]) }) },
        )

        // The second flag is false only when paging has failed and no refresh is running, and the
        // third flag is exactly its negation. For example, `Error` during `Refreshing` gives true
        // and false.
        lazyColumn.listPaginationIndicator(
            endReached.value,
            paginatorState.value !is PaginatorState.Error || refreshState.value is RefreshState.Refreshing,
            paginatorState.value is PaginatorState.Error && refreshState.value !is RefreshState.Refreshing,
            viewModel::onLoadNextPage,
        )
    }
}
