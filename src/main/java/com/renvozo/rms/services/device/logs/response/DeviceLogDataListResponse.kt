/*
 * Holds a decoded device log list reply; each field falls back to null when missing from the JSON.
 */
package com.renvozo.rms.services.device.logs.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
public data class DeviceLogDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceLogResponse>? = null,
    val meta: SimpleMetaResponse? = null,
)
