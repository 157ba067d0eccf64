/*
 * Asks the view model for the next page once the list has scrolled close to its end. It reads the
 * current layout on every call.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

import androidx.compose.foundation.lazy.LazyListState
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel

/**
 * Fires the view-model's onLoadNextPage when the last visible item is within
 * 14 items of the end.
 */
@Suppress("FunctionName")
internal class RmsDevicesLoadMoreCheck(
    private val lazyListState: LazyListState,
    private val viewModel: AddDeviceHubClientViewModel,
) : () -> Unit {
    override fun invoke() {
        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
        // With zero items there is nothing to page, and `last()` on an empty visible list would
        // throw.
        if (lazyListState.layoutInfo.totalItemsCount == 0) return
        // Example: with 30 items in total, the threshold is 16. A last visible index of 15 gives
        // 16 >= 16, so it fires; index 14 gives 15, so it does not. With 15 or fewer items the
        // check always passes.
        val loadMoreTriggerThreshold = visibleItemsInfo.last().index + 1 >= lazyListState.layoutInfo.totalItemsCount - 14
        if (loadMoreTriggerThreshold) {
            // This fires on every call while the condition holds, because nothing here remembers
            // an earlier request.
            viewModel.onLoadNextPage()
        }
    }
}
