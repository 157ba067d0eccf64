/*
 * Shows a device connection type as a StatusBadge. A valid type shows its own value in the theme's
 * primary color. An unknown type shows the fixed text "Unknown" in black600.
 */
package com.renvozo.rms.composition.extensions

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.theme.black600
import com.renvozo.rms.composition.compose.badge.StatusBadge
import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType

@Composable
fun DeviceConnectionType.ToBadge() {
    // Both when blocks are expressions, so they must cover every subtype, and a new subtype has to
    // be handled in each.
    val value =
        when (this) {
            is DeviceConnectionType.Valid -> this.value
            is DeviceConnectionType.Unknown -> "Unknown"
        }
    val color =
        when (this) {
            is DeviceConnectionType.Valid -> MaterialTheme.colorScheme.primary
            is DeviceConnectionType.Unknown -> black600
        }
    StatusBadge(
        status = value,
        badgeColor = color,
    )
}
