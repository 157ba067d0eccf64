/*
 * Serializable wrapper that pairs an optional success flag with one task log's data.
 */
package com.renvozo.rms.services.device.taskLogs.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleDeviceTaskLogDataResponse(
    val success: Boolean? = null,
    val data: DeviceTaskLogResponse? = null
)
