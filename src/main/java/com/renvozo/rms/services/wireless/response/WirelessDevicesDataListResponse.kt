/*
 * Serializable response holding an optional success flag, a list of wireless device entries and
 * meta data, all nullable so absent fields decode to null.
 */
package com.renvozo.rms.services.wireless.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class WirelessDevicesDataListResponse(
    val success: Boolean? = null,
    val data: List<WirelessDeviceInformationResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
