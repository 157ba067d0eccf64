/*
 * Draws the device on a map as an optional translucent radius circle around the pinned location,
 * plus a marker positioned by the given marker state. Visibility and dragging come from the state
 * holders passed in. Because they are read inside invoke, the composable recomposes when they
 * change. The marker's body is delegated to LocationMarkerContent.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class DeviceLocationMarkerContent(
    private val markerState: MarkerState,
    private val location: State<DeviceLocationViewModel.PinnedDeviceLocation?>,
    private val mode: State<DeviceLocationViewModel.ViewMode>,
    private val isMarkerVisible: MutableState<Boolean>,
    private val viewModel: DeviceLocationViewModel
) {
    // Renders the location radius circle and the device marker.
    @Composable
    operator fun invoke() {
        // Reading the state value here subscribes this composable to location changes.
        val displayedLocation = location.value
        val radius = location.value?.radiusInMeters
        // The circle is drawn only when there is a location and it carries a radius. A null
        // location or a null radius shows the marker alone.
        if (displayedLocation != null && radius != null) {
            // The circle stays centered on the pinned location even if the marker state has been
            // moved elsewhere.
            Circle(
                center = LatLng(displayedLocation.latLng.latitude, displayedLocation.latLng.longitude),
                fillColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                radius = radius,
                strokeWidth = 3f
            )
        }

        // Dragging is allowed only in SELECTION mode, and any other mode keeps the marker fixed.
        MarkerComposable(
            state = markerState,
            visible = isMarkerVisible.value,
            draggable = mode.value == DeviceLocationViewModel.ViewMode.SELECTION,
            content = { LocationMarkerContent(viewModel) }
        )
    }
}
