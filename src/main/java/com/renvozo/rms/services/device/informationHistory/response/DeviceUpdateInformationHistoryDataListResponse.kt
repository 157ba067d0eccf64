/*
 * Decoded information-history reply; both fields default to null, so JSON without those keys still
 * decodes.
 */
package com.renvozo.rms.services.device.informationHistory.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceUpdateInformationHistoryDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceUpdateInformationHistoryResponse>? = null,
)
