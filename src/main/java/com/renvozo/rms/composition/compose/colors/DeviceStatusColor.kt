/*
 * Maps each device status to a display color: three come from the shared theme palette and PENDING
 * uses a literal ARGB value.
 */
package com.renvozo.rms.composition.compose.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.renvozo.rms.compose.theme.black600
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus

@Composable
fun DeviceStatus.toColor(): Color {
    // There is no else branch, so a new DeviceStatus entry stops compilation until it gets a color
    // here.
    return when (this) {
        DeviceStatus.ONLINE -> lightGreen
        DeviceStatus.OFFLINE -> lightRed
        DeviceStatus.PENDING -> Color(0xFFE68934)
        DeviceStatus.NOT_ACTIVATED -> black600
    }
}
