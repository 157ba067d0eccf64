/*
 * Moves the swipe state to match a loading flag, animating to End while loading and back to Start
 * otherwise.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

internal suspend fun settleSwipeForLoading(
    isLoading: Boolean,
    anchoredDraggableState: AnchoredDraggableState<DragValue>
) {
    if (isLoading) {
        anchoredDraggableState.animateTo(DragValue.End)
    } else {
        anchoredDraggableState.animateTo(DragValue.Start)
    }
}
