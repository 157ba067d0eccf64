/*
 * Describes one hotspot device record decoded from JSON, mapping snake_case keys to camelCase
 * properties and typing status as IntToBoolean.
 */
package com.renvozo.rms.services.device.hotspot.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that omits any key or sends null still decodes, and
 * callers must null-check each field.
 */
@Serializable
data class HotspotResponse(
    val id: Int? = null,
    val model: String? = null,
    @SerialName("company_id") val companyId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val firmware: String? = null,
    val status: IntToBoolean? = null,
    @SerialName("online_users") val onlineUsers: Int? = null,
    @SerialName("ssid_names") val ssidNames: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
