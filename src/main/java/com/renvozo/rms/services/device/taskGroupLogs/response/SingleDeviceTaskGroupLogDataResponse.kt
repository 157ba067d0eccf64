/*
 * Carries one device task group log with its success flag.
 */
package com.renvozo.rms.services.device.taskGroupLogs.response

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode.
 */
@Serializable
data class SingleDeviceTaskGroupLogDataResponse(
    val success: Boolean? = null,
    val data: DeviceTaskGroupLogResponse? = null
)
