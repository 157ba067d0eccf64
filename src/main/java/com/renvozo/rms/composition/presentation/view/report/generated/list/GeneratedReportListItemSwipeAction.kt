/*
 * Animates a swipeable item to its anchor state 1 when called.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class GeneratedReportListItemSwipeAction(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<Int>,
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, so the caller is not blocked; the animation runs in the given
        // scope and stops if that scope is cancelled.
        scope.launch { swipeableState.animateTo(1) }
    }
}
