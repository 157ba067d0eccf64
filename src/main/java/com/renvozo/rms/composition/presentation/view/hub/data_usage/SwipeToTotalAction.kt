/*
 * Counterpart of the session action that animates the swipeable state to the TOTAL anchor,
 * launching the suspending animation in the supplied scope without waiting for it.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.material.SwipeableState

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SwipeToTotalAction(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<ChartDataType>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            swipeableState.animateTo(ChartDataType.TOTAL)
        }
    }
}
