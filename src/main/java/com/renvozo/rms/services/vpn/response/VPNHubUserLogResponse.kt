/*
 * Serializable log entry for hub session traffic: SerialName maps snake_case JSON keys to these
 * properties, and every field defaults to null when its key is absent.
 */
package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VPNHubUserLogResponse(
    @SerialName("hub_id") val hubId: Int? = null,
    @SerialName("session_bytes_sent") val sessionBytesSent: Int? = null,
    @SerialName("session_bytes_received") val sessionBytesReceived: Int? = null,
    @SerialName("created_at") val createdAt: String? = null
)
