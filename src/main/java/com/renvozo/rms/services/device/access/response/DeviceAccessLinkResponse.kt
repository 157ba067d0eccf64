package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Device access link returned by the backend.
 *
 * @property linkId ID of the device access link.
 * @property url URL of the link.
 * @property ttl Time-to-live of the link, or `null` when omitted.
 * @property active Whether the link is active, or `null` when omitted.
 * @property createdAt Creation timestamp returned by the backend, or `null` when omitted.
 */
@Serializable
data class DeviceAccessLinkResponse(
    @SerialName("link_id")
    val linkId: Int,
    val url: String,
    val ttl: Int? = null,
    val active: IntToBoolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
