/*
 * Wraps a list of connection sessions; decoding requires data, while absent success and meta
 * become null.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class DeviceConnectionSessionsDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceConnectionSessionResponse>,
    val meta: SimpleMetaResponse? = null,
)
