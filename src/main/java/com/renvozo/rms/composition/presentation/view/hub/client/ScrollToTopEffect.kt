/*
 * When the scroll-to-top flag is set, stops any scroll in progress, jumps to the first item and
 * then tells the view model it is finished.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel

private suspend fun scrollToTopEffect(
    lazyListState: LazyListState,
    viewModel: ClientsViewModel,
    scrollToTop: State<Boolean>
) {
    // A false flag returns at once and leaves the position and the view model untouched.
    scrollToTop
        .takeIf { it.value }
        ?: return

    // Ends any running fling or drag and blocks user input, so the jump below is not overridden.
    lazyListState.stopScroll(MutatePriority.PreventUserInput)
    lazyListState.scrollToItem(index = 0, scrollOffset = 0)
    // Runs only after the jump completes, and cancellation during the scroll skips it.
    viewModel.onScrollToTopDone()
}
