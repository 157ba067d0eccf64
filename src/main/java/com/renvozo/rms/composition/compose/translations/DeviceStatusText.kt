/*
 * Maps each device status to a fixed English display string; because the when is exhaustive, any
 * added status needs a new branch.
 */
package com.renvozo.rms.composition.compose.translations

import androidx.compose.runtime.Composable
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus

@Composable
fun DeviceStatus.toText(): String {
    return when(this) {
        DeviceStatus.ONLINE -> "Online"
        DeviceStatus.OFFLINE -> "Offline"
        DeviceStatus.PENDING -> "Pending"
        DeviceStatus.NOT_ACTIVATED -> "Not activated"
    }
}
