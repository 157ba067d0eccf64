/*
 * Holds one device hotspot record for kotlinx.serialization, mapping snake_case keys such as
 * hotspot_ip and online_users onto camelCase properties.
 */
package com.renvozo.rms.services.device.hotspot.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the payload decodes as null instead of
 * failing; status is typed as IntToBoolean rather than a plain Int.
 */
@Serializable
data class DeviceHotspotResponse(
    val id: Int? = null,
    val status: IntToBoolean? = null,
    val ssid: String? = null,
    @SerialName("hotspot_ip")
    val hotspotIp: String? = null,
    @SerialName("online_users")
    val onlineUsers: Int? = null,
    @SerialName("auth_type")
    val authType: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("hotspot_index")
    val hotspotIndex: String? = null,
)
