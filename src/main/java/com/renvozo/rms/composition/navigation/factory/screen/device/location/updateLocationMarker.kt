/*
 * Syncs the map with the pinned location: a missing pin hides the marker and clears the address,
 * while a present pin moves the marker, then starts the camera animation and address lookup side
 * by side.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.updateLocationMarker(
    markerState: MarkerState,
    locationState: State<DeviceLocationViewModel.PinnedDeviceLocation?>,
    locationAddress: MutableState<String>,
    isMarkerVisible: MutableState<Boolean>,
    cameraPositionState: CameraPositionState,
    context: Context,
) {
    // The early return leaves marker position and camera untouched; only visibility and address
    // reset.
    val loc =
        locationState.value ?: run {
            locationAddress.value = ""
            isMarkerVisible.value = false
            return
        }
    val latLng = LatLng(loc.latLng.latitude, loc.latLng.longitude)
    // Set before launching, because resolveLocationAddress reads the position from markerState
    // rather than from latLng.
    markerState.position = latLng
    isMarkerVisible.value = true
    launch { moveCameraToLocation(latLng, cameraPositionState) }
    launch { resolveLocationAddress(context, markerState, locationAddress) }
}
