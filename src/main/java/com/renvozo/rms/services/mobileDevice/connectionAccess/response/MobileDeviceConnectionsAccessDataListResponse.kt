/*
 * Deserialized list of connection-access records with a success flag and meta block; every field
 * defaults to null, so missing JSON keys are tolerated.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class MobileDeviceConnectionsAccessDataListResponse(
    val success: Boolean? = null,
    val data: List<MobileDeviceConnectionAccessResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
