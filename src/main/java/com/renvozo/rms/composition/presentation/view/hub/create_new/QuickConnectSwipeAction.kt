/*
 * Zero-argument callback that, when invoked, animates the given swipeable state to the
 * QUICK_CONNECT anchor.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import com.renvozo.features.newvpnhub.VPNType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class QuickConnectSwipeAction(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<VPNType>
) : () -> Unit {

    override fun invoke() {
        // animateTo suspends, so it runs in a coroutine launched on the supplied scope, and invoke
        // returns without waiting.
        scope.launch {
            swipeableState.animateTo(VPNType.QUICK_CONNECT)
        }
    }
}
