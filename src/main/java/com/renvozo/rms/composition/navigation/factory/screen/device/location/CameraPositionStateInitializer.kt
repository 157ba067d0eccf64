/*
 * Creates the map's starting camera state, centred at zoom zero on the pinned location if one is
 * set.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class CameraPositionStateInitializer(
    private val locationState: State<DeviceLocationViewModel.PinnedDeviceLocation?>,
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            // A null location leaves the default position; the state is read only once, so later
            // pin changes are not seen here.
            locationState.value?.let { loc ->
                position = CameraPosition.fromLatLngZoom(
                    LatLng(loc.latLng.latitude, loc.latLng.longitude),
                    0f,
                )
            }
        }
    }
}
