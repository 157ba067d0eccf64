/*
 * One date with its time strings; absent keys decode to null.
 */
package com.renvozo.rms.services.device.informationHistory.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceUpdateInformationHistoryDateTimeResponse(
    val date: String? = null,
    val times: List<String>? = null
)
