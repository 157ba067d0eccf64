package com.renvozo.rms.composition.presentation.view.hub.endpoints

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

internal fun CoroutineScope.observeShouldLoadMore(shouldLoadMore: State<Unit>) {
    // The flow is built but never collected.
    flow<Boolean> { shouldLoadMore.value }
}
