/*
 * Holds a decoded data-usage reply; each field is null when absent.
 */
package com.renvozo.rms.services.device.dataUsage.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDataUsageDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceDataUsageResponse>? = null
)
