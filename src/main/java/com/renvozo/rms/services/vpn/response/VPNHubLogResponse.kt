/*
 * Serializable record of one hub's traffic figures, mapping snake_case JSON keys to Kotlin
 * properties.
 */
package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if any key is missing or null.
 */
@Serializable
data class VPNHubLogResponse(
    @SerialName("hub_id") val hubId: Int,
    @SerialName("session_bytes_sent") val sessionBytesSent: Long,
    @SerialName("session_bytes_received") val sessionBytesReceived: Long,
    @SerialName("total_data_used") val totalDataUsed: Long,
    @SerialName("created_at") val createdAt: String
)
