/*
 * Animates the camera to centre on a coordinate while keeping its current zoom.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun moveCameraToLocation(
    latLng: LatLng,
    cameraPositionState: CameraPositionState,
) {
    // Already centered on the target, nothing to animate
    if (latLng.latitude == cameraPositionState.position.target.latitude &&
        latLng.longitude == cameraPositionState.position.target.longitude
    ) {
        return
    }
    // Only the target changes; zoom is copied from the current position, so the user's zoom level
    // survives the move.
    val cameraUpdate =
        CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(latLng, cameraPositionState.position.zoom),
        )
    // Suspends the calling coroutine while the animation runs.
    cameraPositionState.animate(cameraUpdate)
}
