/*
 * Holds one mobile device connection access record decoded with kotlinx.serialization, mapping
 * snake_case JSON keys onto camelCase properties. Every property is nullable and defaults to null,
 * so a payload that omits any key still decodes, and callers must null-check each value.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.response

import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.mobileDevice.connectionAccess.value.MobileDeviceConnectionAccessStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer also needs serializers for Protocol and
 * MobileDeviceConnectionAccessStatus, or this class will not compile.
 */
@Serializable
data class MobileDeviceConnectionAccessResponse(
    val id: Int? = null,
    val type: Protocol? = null,
    @SerialName("user_id") val userId: Int? = null,
    @SerialName("mobile_device_id") val mobileDeviceId: Int? = null,
    @SerialName("mobile_device_connection_id") val mobileDeviceConnectionId: Int? = null,
    @SerialName("webrtc_user") val webRTCUser: String? = null,
    val url: String? = null,
    @SerialName("input_data") val inputData: Int? = null,
    @SerialName("output_data") val outputData: Int? = null,
    @SerialName("start_time") val startTime: Int? = null,
    @SerialName("end_time") val endTime: Int? = null,
    val ttl: Int? = null,
    val status: MobileDeviceConnectionAccessStatus? = null,
)
