/*
 * Describes one decoded location history entry: latitude, longitude and altitude may be missing
 * and default to null, while created_at must be present.
 */
package com.renvozo.rms.services.device.location.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DeviceLocationHistoryResponse(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,

    @SerialName("created_at")
    val createdAt: String,
)
