package com.renvozo.rms.services.device.password.response

import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One password generation task; its id is the taskId of tasks/{taskId}/devices. Every field
 * defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class GeneratedDevicePasswordTaskResponse(
    val id: Int? = null,
    @SerialName("status") val taskStatus: DeviceTaskStatus? = null,
    @SerialName("created_at") val createdAt: String? = null
)
