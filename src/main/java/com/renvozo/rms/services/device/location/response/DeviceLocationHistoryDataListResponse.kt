/*
 * Decodes the location-history reply; both fields default to null, so a body lacking either one
 * still deserializes.
 */
package com.renvozo.rms.services.device.location.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLocationHistoryDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceLocationHistoryResponse>? = null,
)
