/*
 * Bundles what the device location screen is given: the device id, name and status, its current
 * locations, and a callback that receives a manually set position or null.
 */
package com.renvozo.features.devicelocation

import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceLocations
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus

data class DeviceLocationConfig(
    val deviceId: Int,
    val deviceName: String,
    val deviceStatus: DeviceStatus,
    val current: DeviceLocations,
    val onManualLocationUpdated: (LatLng?) -> Unit,
)
