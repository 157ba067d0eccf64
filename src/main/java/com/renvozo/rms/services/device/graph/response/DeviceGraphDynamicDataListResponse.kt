/*
 * Serializable response pairing a success flag with dynamic graph entries, each null when absent.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceGraphDynamicDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceGraphDynamicDataResponse>? = null
)
