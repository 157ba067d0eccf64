/*
 * Holds one device's remote access configuration as decoded from JSON by kotlinx.serialization,
 * with SerialName mapping snake_case keys onto camelCase properties. Only id, deviceId, protocol
 * and credentialsRequired have no default, so a payload missing any of them fails to decode, while
 * absent optional keys become null.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.tag.response.TagResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent tags decode to null rather than an empty list, so callers can tell a missing list from an
 * empty one.
 */
@Serializable
data class DeviceRemoteAccessConfigurationResponse(
    val id: Int,

    @SerialName("device_id")
    val deviceId: Int,

    val name: String? = null,

    @SerialName("destination_ip")
    val destinationIp: String? = null,

    @SerialName("destination_port")
    val destinationPort: String? = null,

    val protocol: Protocol,

    @SerialName("is_main")
    val isMain: IntToBoolean? = null,

    @SerialName("credentials_required")
    val credentialsRequired: IntToBoolean,

    val mqtt: Double? = null,

    @SerialName("device_name")
    val deviceName: String? = null,

    @SerialName("device_description")
    val deviceDescription: String? = null,

    @SerialName("device_model")
    val deviceModel: String? = null,

    val tags: List<TagResponse>? = null,

    @SerialName("company_id")
    val companyId: Int? = null,

    @SerialName("company_name")
    val companyName: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null
)
