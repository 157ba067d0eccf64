/*
 * Carries a decoded list of device task log entries with a success flag and meta block.
 */
package com.renvozo.rms.services.device.taskLogs.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class DeviceTaskLogsDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceTaskLogResponse>? = null,
    val meta: SimpleMetaResponse? = null,
)
