/*
 * Callback that, when invoked, animates the shared swipeable state to the automatic scan mode.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

import com.renvozo.features.addvpndevice.ViewMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class AutoScanSwipeAction(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<ViewMode>,
) : () -> Unit {
    override fun invoke() {
        // animateTo suspends, so it runs in a launched coroutine and invoke returns before the
        // animation finishes.
        scope.launch { swipeableState.animateTo(ViewMode.AUTO_SCAN) }
    }
}
