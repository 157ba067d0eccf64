/*
 * Forwards a map pin move to the view model, converting the Maps coordinate into the domain LatLng
 * type, then drops input focus.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.ui.focus.FocusManager
import com.google.android.gms.maps.model.LatLng
import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class PinPositionChangedHandler(
    private val focusManager: FocusManager,
    private val viewModel: DeviceLocationViewModel,
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        viewModel.onPinPositionChanged(
            com.renvozo.rms.features.common.domain.model.LatLng(latLng.latitude, latLng.longitude),
        )
        // Passing true forces focus off even if the focused element would keep it.
        focusManager.clearFocus(true)
    }
}
