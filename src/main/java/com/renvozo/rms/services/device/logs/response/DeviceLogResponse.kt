/*
 * Holds one device log record decoded with kotlinx.serialization, mapping snake_case JSON keys
 * such as device_serial to camelCase properties through SerialName.
 */
package com.renvozo.rms.services.device.logs.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that lacks any key still
 * decodes and that property stays null.
 */
@Serializable
data class DeviceLogResponse(
    val id: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("user_id")
    val userid: Int? = null,
    @SerialName("device_serial")
    val deviceSerial: String? = null,
    val type: String? = null,
    val status: IntToBoolean? = null,
    val log: String? = null,
    val ip: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("user_agent")
    val userAgent: String? = null
)
