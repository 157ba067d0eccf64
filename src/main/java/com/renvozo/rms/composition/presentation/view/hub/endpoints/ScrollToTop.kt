/*
 * Jumps a lazy list to its first item when a flag requests it, then notifies the view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel

internal suspend fun scrollToTop(
    lazyListState: LazyListState,
    viewModel: EndpointsViewModel,
    scrollToTopState: State<Boolean>,
) {
    // While the flag is false, nothing scrolls and the view model is not notified.
    if (!scrollToTopState.value) {
        return
    }
    // Halts any in-progress scroll first so it cannot keep moving the list after the jump.
    lazyListState.stopScroll(MutatePriority.PreventUserInput)
    lazyListState.scrollToItem(0, 0)
    viewModel.onScrollToTopDone()
}
