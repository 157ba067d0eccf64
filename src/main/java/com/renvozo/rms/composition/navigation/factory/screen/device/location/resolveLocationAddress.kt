/*
 * Reverse-geocodes the marker's current position into a display address and writes it into the
 * shared address state.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.MarkerState
import com.renvozo.rms.composition.extensions.getAddressFromLocation

internal suspend fun resolveLocationAddress(
    context: Context,
    markerState: MarkerState,
    locationAddress: MutableState<String>,
) {
    val resolvedAddress =
        context.getAddressFromLocation(
            markerState.position.latitude,
            markerState.position.longitude,
        )?.getAddressLine(0)
    // A null geocoder result or a missing first address line falls back to the fixed text.
    locationAddress.value = resolvedAddress ?: "Unknown location."
}
