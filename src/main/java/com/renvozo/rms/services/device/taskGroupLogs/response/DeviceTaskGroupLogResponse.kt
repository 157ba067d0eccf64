/*
 * Holds one device task group log entry read through kotlinx.serialization, mapping the snake_case
 * keys device_id and created_at onto properties.
 */
package com.renvozo.rms.services.device.taskGroupLogs.response

import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that lacks a key still decodes, and createdAt
 * stays an unparsed string.
 */
@Serializable
data class DeviceTaskGroupLogResponse(
    val id: Int? = null,
    @SerialName(value = "device_id")
    val deviceId: Int? = null,
    val name: String? = null,
    val status: DeviceTaskStatus? = null,
    @SerialName(value = "created_at")
    val createdAt: String? = null,
)
