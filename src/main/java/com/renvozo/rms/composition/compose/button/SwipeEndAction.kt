/*
 * Runs the caller's action only when the swipe state sits at End, and otherwise returns without
 * doing anything.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

internal suspend fun runSwipeEndAction(
    anchoredDraggableState: AnchoredDraggableState<DragValue>,
    onAction: () -> Boolean
) {
    if (anchoredDraggableState.currentValue != DragValue.End) return
    // A false return from onAction sends the handle animating back to Start.
    val shouldResetToStart = !onAction()
    if (shouldResetToStart) {
        anchoredDraggableState.animateTo(DragValue.Start)
    }
}
