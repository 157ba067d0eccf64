/*
 * Wraps a required list of device records; success and meta default to null when absent from the
 * JSON.
 */
package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class DevicesDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceInformationResponse>,
    val meta: SimpleMetaResponse? = null,
)
