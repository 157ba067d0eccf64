/*
 * Models a device record with its task status and creation time for kotlinx.serialization.
 */
package com.renvozo.rms.services.device.password.response

import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes; the keys "status" and
 * "created_at" map to taskStatus and createdAt.
 */
@Serializable
data class GeneratedPasswordTaskDeviceResponse(
    val id: Int? = null,
    val name: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    val description: String? = null,
    @SerialName("status") val taskStatus: DeviceTaskStatus? = null,
    @SerialName("created_at") val createdAt: String? = null
)
