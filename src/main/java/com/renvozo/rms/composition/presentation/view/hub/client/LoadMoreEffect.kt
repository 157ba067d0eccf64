/*
 * Wraps a read of the load-more state in a cold Boolean flow builder.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.flow

private suspend fun loadMoreEffect(
    shouldLoadMore: State<Unit>,
) {
    // The block runs only when the flow is collected, not here.
    flow<Boolean> { shouldLoadMore.value }
}
