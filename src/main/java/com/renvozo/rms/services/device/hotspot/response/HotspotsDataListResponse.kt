/*
 * Models a hotspot list response with a success flag, hotspot data and a meta block; every field
 * defaults to null, so missing keys still decode.
 */
package com.renvozo.rms.services.device.hotspot.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HotspotsDataListResponse(
    @SerialName("success")
    val success: Boolean? = null,
    @SerialName("data")
    val data: List<HotspotResponse>? = null,
    @SerialName("meta")
    val meta: SimpleMetaResponse? = null,
)
