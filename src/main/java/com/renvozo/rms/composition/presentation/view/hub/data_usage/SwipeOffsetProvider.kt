/*
 * Turns the swipeable state's current pixel offset into a horizontal IntOffset for layout, rounded
 * to the nearest pixel, with y fixed at 0 and the density unused.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

import kotlin.math.roundToInt

private class SwipeOffsetProvider(
    private val swipeableState: SwipeableState<ChartDataType>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(swipeableState.offset.value.roundToInt(), 0)
    }
}
