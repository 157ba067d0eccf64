/*
 * Wraps an IO graph reply: success flag plus entry list, both nullable.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceGraphIODataListResponse (
    val success: Boolean? = null,
    val data: List<DeviceGraphIODataResponse>? = null
)
