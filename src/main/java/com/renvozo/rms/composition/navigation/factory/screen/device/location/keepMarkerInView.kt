/*
 * Pans the camera to follow a marker being dragged past the edge of the map, keeping the current
 * zoom; it reads the isDragging flag that handleMarkerDrag sets.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

internal suspend fun keepMarkerInView(
    cameraPositionState: CameraPositionState,
    markerState: MarkerState,
    isDragging: MutableState<Boolean>,
) {
    // Before the map has a projection there are no visible bounds, so the call does nothing.
    val bounds =
        cameraPositionState.projection
            ?.visibleRegion
            ?.latLngBounds ?: return
    // Follow the marker with the camera when it is dragged out of the visible region
    if (!bounds.contains(markerState.position) && isDragging.value) {
        cameraPositionState.animate(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(markerState.position, cameraPositionState.position.zoom),
            ),
        )
    }
}
