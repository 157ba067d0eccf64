/*
 * Models one device task log entry for kotlinx serialization, mapping snake_case JSON keys to the
 * group log name, group log id and creation time.
 */
package com.renvozo.rms.services.device.taskLogs.response

import com.renvozo.rms.services.device.task.response.DeviceTaskDataResponse
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType
import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes; createdAt is kept as an
 * unparsed string.
 */
@Serializable
data class DeviceTaskLogResponse(
    val id: Int? = null,
    @SerialName("group_log_name") val groupLogName: String? = null,
    @SerialName("group_log_id") val groupLogId: Int? = null,
    val type: DeviceTaskType? = null,
    val name: String? = null,
    val data: DeviceTaskDataResponse? = null,
    val result: DeviceTaskResultResponse? = null,
    val status: DeviceTaskStatus? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
