package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the state rather than its value, so every invocation reads whatever the state holds at
 * that moment.
 */
private class ShouldLoadMoreCollector(
    private val shouldLoadMore: State<Boolean?>,
) : suspend (FlowCollector<Boolean>) -> Unit by {
    // Only reads the current state value; nothing is emitted.
    shouldLoadMore.value
}
