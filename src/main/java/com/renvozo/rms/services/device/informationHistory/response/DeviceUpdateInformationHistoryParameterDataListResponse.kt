/*
 * Models the JSON envelope of a device parameter history reply: a success flag, a list of history
 * entries and a meta block.
 */
package com.renvozo.rms.services.device.informationHistory.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a reply that omits any of these keys still decodes.
 */
@Serializable
data class DeviceUpdateInformationHistoryParameterDataListResponse(
    @SerialName("success")
    val success: Boolean? = null,

    @SerialName("data")
    val data: List<DeviceUpdateInformationHistoryParameterResponse>? = null,

    @SerialName("meta")
    val meta: SimpleMetaResponse? = null,
)
