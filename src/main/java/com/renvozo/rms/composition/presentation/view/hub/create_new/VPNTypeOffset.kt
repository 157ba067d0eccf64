/*
 * Builds an offset lambda that moves content sideways by a swipeable state's current offset.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.renvozo.features.newvpnhub.VPNType

import kotlin.math.roundToInt

/**
 * Rounds to whole pixels; y stays 0 and density is unused.
 */
val VPNTypeOffset = { swipeableState: SwipeableState<VPNType> ->
    { _: Density ->
        IntOffset(swipeableState.offset.value.roundToInt(), 0)
    }
}
