/*
 * Turns the swipeable state's current drag position into a horizontal pixel offset, read each time
 * the offset function is invoked.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.renvozo.features.addvpndevice.ViewMode

import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
private class SwipeOffset(
    private val swipeableState: SwipeableState<ViewMode>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The float offset is rounded to the nearest pixel, so 12.6 becomes 13. Density is unused,
        // and y is always 0.
        return IntOffset(swipeableState.offset.value.roundToInt(), 0)
    }
}
