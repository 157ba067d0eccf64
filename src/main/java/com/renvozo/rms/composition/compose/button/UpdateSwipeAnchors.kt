/*
 * Builds a callback that, when invoked, replaces the anchor set of the given swipe state; creating
 * the callback leaves the state unchanged.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

@OptIn(ExperimentalFoundationApi::class)
internal fun updateSwipeAnchors(
    anchoredDraggableState: AnchoredDraggableState<DragValue>,
    anchors: DraggableAnchors<DragValue>
): () -> Unit = {
    anchoredDraggableState.updateAnchors(anchors)
}
