/*
 * Decoding model for a list of connections. success and meta may be absent, but data is required.
 */
package com.renvozo.rms.services.mobileDevice.connection.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class MobileDeviceConnectionsDataListResponse(
    val success: Boolean? = null,
    val data: List<MobileDeviceConnectionResponse>,
    val meta: SimpleMetaResponse? = null,
)
