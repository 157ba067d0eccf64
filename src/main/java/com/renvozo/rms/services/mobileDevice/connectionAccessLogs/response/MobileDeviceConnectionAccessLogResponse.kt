/*
 * Holds one connection access log record as decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys onto Kotlin properties through SerialName. It is a plain data holder with no
 * behaviour of its own; equality, hashing and copy come from the data class.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.response

import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.value.MobileDeviceConnectionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and companyId lack defaults, so a payload missing either key fails to decode; every
 * other field accepts an absent key or an explicit null and ends up null.
 */
@Serializable
data class MobileDeviceConnectionAccessLogResponse(
    val id: Int,
    @SerialName("mobile_device_id")
    val mobileDeviceId: Int? = null,
    @SerialName("mobile_device_connection_access_id")
    val mobileDeviceConnectionAccessId: Int? = null,
    @SerialName("mobile_device_connection_id")
    val mobileDeviceConnectionId: Int? = null,
    @SerialName("mobile_device_connection_name")
    val mobileDeviceConnectionName: String? = null,
    val email: String? = null,
    @SerialName("threshold_input")
    val thresholdInput: Int? = null,
    @SerialName("threshold_output")
    val thresholdOutput: Int? = null,
    @SerialName("input_data")
    val inputData: Int? = null,
    @SerialName("output_data")
    val outputData: Int? = null,
    @SerialName("start_time")
    val startTime : Int? = null,
    @SerialName("end_time")
    val endTime: Int? = null,
    val status: MobileDeviceConnectionStatus? = null,
    @SerialName("company_id")
    val companyId: Int,
    @SerialName("company_name")
    val companyName: String? = null,
    val type: String? = null,
)
