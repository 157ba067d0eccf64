/*
 * Holds a required list of mobile devices, with an optional success flag and metadata that default
 * to null when absent.
 */
package com.renvozo.rms.services.mobileDevice.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class MobileDevicesDataListResponse(
    val success: Boolean? = null,
    val data: List<MobileDeviceResponse>,
    val meta: SimpleMetaResponse? = null
)
