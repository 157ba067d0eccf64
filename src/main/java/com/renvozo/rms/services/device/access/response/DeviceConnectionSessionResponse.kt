/*
 * Holds one device connection session decoded from JSON by kotlinx.serialization, with snake_case
 * keys mapped to properties through SerialName.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and url have no default, so decoding input that lacks either one fails; every other
 * field becomes null when its key is absent.
 */
@Serializable
data class DeviceConnectionSessionResponse(
    val id: Int,
    @SerialName("start_time") val startTime: Int? = null,
    @SerialName("end_time") val endTime: Int? = null,
    @SerialName("input_data") val inputData: Int? = null,
    @SerialName("output_data") val outputData: Int? = null,
    val active: IntToBoolean? = null,
    val username: String? = null,
    val email: String? = null,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("company_name") val companyName: String? = null,
    val url: String,
    val ttl: Int? = null
)
