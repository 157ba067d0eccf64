/*
 * Pairs a device ID with a link string, mapped from JSON.
 */
package com.renvozo.rms.services.device.access.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds snake_case JSON keys to camelCase properties.
 */
@Serializable
@SuppressWarnings("ConstructorParameterNaming")
data class DeviceGeneratedAccessLinkResponse(
    @SerialName("device_id") val deviceId: Int,
    @SerialName("link") val link: String,
)
