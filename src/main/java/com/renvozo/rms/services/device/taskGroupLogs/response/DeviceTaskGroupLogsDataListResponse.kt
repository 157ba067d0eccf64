/*
 * Carries a list of device task group logs plus a success flag and metadata.
 */
package com.renvozo.rms.services.device.taskGroupLogs.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode.
 */
@Serializable
data class DeviceTaskGroupLogsDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceTaskGroupLogResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
