/*
 * Holds one mobile device connection record decoded with kotlinx.serialization, mapping the
 * snake_case JSON keys onto Kotlin properties and carrying its nested tags as a list of
 * TagResponse.
 */
package com.renvozo.rms.services.mobileDevice.connection.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.tag.response.TagResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and mobile_device_id are required. Every other property defaults to null, so a payload
 * that lacks those keys still decodes, while a missing id or mobile_device_id makes decoding fail.
 * The destination port is kept as a string, not a number.
 */
@Serializable
data class MobileDeviceConnectionResponse(
    @SerialName("id")
    val id: Int,
    @SerialName("mobile_device_id")
    val mobileDeviceId: Int,
    @SerialName("mobile_device_model")
    val mobileDeviceModel: String? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("protocol")
    val protocol: Protocol? = null,
    @SerialName("destination_ip")
    val destinationIp: String? = null,
    @SerialName("destination_port")
    val destinationPort: String? = null,
    @SerialName("disabled")
    val disabled: IntToBoolean? = null,
    @SerialName("mobile_device_token")
    val mobileDeviceToken: String? = null,
    @SerialName("mobile_device_uuid")
    val mobileDeviceUUID: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("tags")
    val tags: List<TagResponse>? = null
)
