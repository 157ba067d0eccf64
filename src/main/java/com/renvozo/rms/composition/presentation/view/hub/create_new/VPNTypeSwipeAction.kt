/*
 * Builds a callback that animates a swipeable state to HUB.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material.SwipeableState

import com.renvozo.features.newvpnhub.VPNType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val VPNTypeSwipeAction = { scope: CoroutineScope, swipeableState: SwipeableState<VPNType> ->
    {
        // animateTo suspends, so it runs in the given scope.
        scope.launch {
            swipeableState.animateTo(VPNType.HUB)
        }
        // Returns Unit rather than the launched Job.
        Unit
    }
}
