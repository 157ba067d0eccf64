/*
 * Holds the JSON payload describing one VPN hub, with kotlinx.serialization mapping snake_case
 * keys onto Kotlin properties.
 */
package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so keys absent from the payload decode to null
 * rather than failing; the byte counters use Long because they can pass the Int range.
 */
@Serializable
data class VPNHubInformationResponse(
    @SerialName("server_zone") val serverZone: String? = null,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("bytes_received") val bytesReceived: Long? = null,
    val description: String? = null,
    @SerialName("number_of_sessions") val numberOfSessions: Int? = null,
    @SerialName("bytes_sent") val bytesSent: Long? = null,
    @SerialName("visual_name") val visualName: String? = null,
    val enabled: Boolean? = null,
    val running: Boolean? = null,
    @SerialName("server_netmask") val serverNetmask: String? = null,
    @SerialName("server_ip") val serverIP: String? = null,
    @SerialName("started_at") val startedAt: Int? = null,
    val id: Int? = null,
    val state: String? = null,
    @SerialName("total_bytes_used") val totalBytesUsed: Long? = null,
)
