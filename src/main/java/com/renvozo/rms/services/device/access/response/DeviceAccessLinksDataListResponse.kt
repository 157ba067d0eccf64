/*
 * Carries device access links; when decoding, only data is required, while success and meta fall
 * back to null.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class DeviceAccessLinksDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceAccessLinkResponse>,
    val meta: SimpleMetaResponse? = null
)
