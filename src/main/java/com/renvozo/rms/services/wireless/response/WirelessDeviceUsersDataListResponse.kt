/*
 * Serializable envelope holding a success flag, a meta block and a list of device user records,
 * each null when missing.
 */
package com.renvozo.rms.services.wireless.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class WirelessDeviceUsersDataListResponse(
    val success: Boolean? = null,
    val data: List<WirelessDeviceUserResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
