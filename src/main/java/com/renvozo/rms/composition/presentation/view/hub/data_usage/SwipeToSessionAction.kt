/*
 * Animates the swipeable chart state to the SESSION anchor; since animateTo suspends, each call
 * launches a new coroutine in the given scope and returns at once.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.material.SwipeableState

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SwipeToSessionAction(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<ChartDataType>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            swipeableState.animateTo(ChartDataType.SESSION)
        }
    }
}
