/*
 * Serializable wrapper for a list of connection session log entries.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Decoding requires data; success and meta may be missing and then default to null.
 */
@Serializable
data class DevicesConnectionSessionsLogsDataListResponse(
    val success: Boolean? = null,
    val data: List<DevicesConnectionSessionsLogResponse>,
    val meta: SimpleMetaResponse? = null
)
