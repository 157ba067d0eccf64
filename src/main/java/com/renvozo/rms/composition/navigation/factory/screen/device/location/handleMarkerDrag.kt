/*
 * Turns the marker's drag state into one pin update per finished drag, using the shared isDragging
 * flag to tell a real drag end from an END seen without a START.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.DragState
import com.google.maps.android.compose.MarkerState
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.features.common.domain.model.LatLng

internal fun handleMarkerDrag(
    markerState: MarkerState,
    viewModel: DeviceLocationViewModel,
    isDragging: MutableState<Boolean>,
) {
    // Mid-drag states are ignored, so the view model only hears the final position.
    when (markerState.dragState) {
        DragState.START -> isDragging.value = true
        DragState.END -> {
            if (isDragging.value) {
                viewModel.onPinPositionChanged(
                    LatLng(markerState.position.latitude, markerState.position.longitude),
                )
            }
            isDragging.value = false
        }

        else -> {}
    }
}
