/*
 * Holds one wireless device graph point, decoded from JSON by kotlinx.serialization.
 */
package com.renvozo.rms.services.wireless.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class WirelessDeviceGraphResponse(
    val interval: String? = null,
    @SerialName("clients_count")
    val clientsCount: Int? = null,
    val received: Int? = null,
    val sent: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
