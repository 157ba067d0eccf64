package com.renvozo.rms.services.device.statistics.response

import kotlinx.serialization.Serializable

/**
 * Devices statistics response
 * @param success true when request is success
 * @param data successful statistics response
 */
@Serializable
data class DevicesStatisticsDataListResponse(
    val success: Boolean? = null,
    val data: DeviceStatisticsResponse? = null,
)
