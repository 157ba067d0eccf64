/*
 * Renders the loaded RMS devices as a LazyColumn that fills the available space. The class
 * implements the composable function type, so an instance can go wherever a `@Composable () ->
 * Unit` is expected. The scroll position lives in the `LazyListState` the caller supplies.
 * Building the rows and the footer is left to `RmsDevicesListScope`, which gets the data snapshot,
 * the view model and the three state holders as they are.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.features.addhubclient.device.RMSDevicesListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState

/** LazyColumn body for the loaded RMS devices. */
@Suppress("FunctionName")
internal class RmsDevicesColumnContent(
    private val lazyListState: LazyListState,
    private val current: RMSDevicesListState.Data,
    private val viewModel: AddDeviceHubClientViewModel,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val refreshState: State<RefreshState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because the caller owns `lazyListState`, any other code given the same instance sees the
        // layout this list produces.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            content = RmsDevicesListScope(current, viewModel, endReached, paginatorState, refreshState),
        )
    }
}
