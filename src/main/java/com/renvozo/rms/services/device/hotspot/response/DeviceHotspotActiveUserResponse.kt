/*
 * Holds one active hotspot user record decoded by kotlinx.serialization, with SerialName mapping
 * the snake_case JSON keys to camelCase properties.
 */
package com.renvozo.rms.services.device.hotspot.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON decodes to null
 * instead of failing.
 */
@Serializable
data class DeviceHotspotActiveUserResponse(
    val id: Int? = null,
    @SerialName("device_id") val deviceId: Int? = null,
    val ssid: String? = null,
    val username: String? = null,
    val mac: String? = null,
    val ip: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("use_time") val useTime: Int? = null,
    val download: String? = null,
    val upload: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
