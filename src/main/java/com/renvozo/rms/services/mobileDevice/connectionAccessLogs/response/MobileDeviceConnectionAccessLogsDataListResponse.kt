/*
 * Serializable wrapper for a list of connection access log entries; `data` must be present, while
 * `success` and `meta` are null when absent.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class MobileDeviceConnectionAccessLogsDataListResponse (
    val success: Boolean? = null,
    val data: List<MobileDeviceConnectionAccessLogResponse>,
    val meta: SimpleMetaResponse? = null
)
