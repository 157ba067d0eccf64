/*
 * Serializable reply made of an optional success flag and a list of dates, each with its own time
 * strings.
 */
package com.renvozo.rms.services.device.informationHistory.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceUpdateInformationHistoryDateTimeListResponse(
    val success: Boolean? = null,
    val data: List<DeviceUpdateInformationHistoryDateTimeResponse>? = null
)
