/*
 * Same nullable shape as the dynamic-data response, holding GPS graph entries instead of dynamic
 * ones.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceGraphGPSDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceGraphGPSDataResponse>? = null
)
