/*
 * Draws the device location marker, its pin coloured from the view model's device status.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.Composable
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.composition.compose.colors.toColor
import com.renvozo.rms.composition.compose.maps.TLTLocationMarker

@Composable
internal fun LocationMarkerContent(viewModel: DeviceLocationViewModel) {
    TLTLocationMarker(pinColor = viewModel.deviceStatus.toColor())
}
