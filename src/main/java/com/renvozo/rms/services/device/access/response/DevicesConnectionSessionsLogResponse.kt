/*
 * Holds one entry of a device connection session log decoded from JSON, with the snake_case keys
 * mapped onto Kotlin properties.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.value.DeviceSessionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and protocol have no defaults, so decoding fails when either key is missing, while any
 * other absent field becomes null. The start and end dates stay raw strings and are not parsed
 * here.
 */
@Serializable
data class DevicesConnectionSessionsLogResponse(
    val id: Int,
    @SerialName("input_data") val inputData: Int? = null,
    @SerialName("output_data") val outputData: Int? = null,
    val username: String? = null,
    val email: String? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_id") val deviceId: Int? = null,
    @SerialName("access_name") val accessName: String? = null,
    @SerialName("access_id") val accessId: Int? = null,
    val type: DeviceSessionType? = null,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("end_date") val endDate: String? = null,
    val protocol: Protocol,
)
