/*
 * One location history entry: a coordinate plus its creation time, kept as text.
 */
package com.renvozo.features.devicelocation.history

import com.renvozo.rms.features.common.domain.model.LatLng

data class DeviceLocationHistoryPoint(
    val latLng: LatLng,
    val createdAt: String
)
