/*
 * Decodes a response envelope holding a success flag, the pending update entries and metadata.
 */
package com.renvozo.rms.services.device.update.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * A missing data key gives null, not an empty list.
 */
@Serializable
data class PendingDeviceUpdatesDataListResponse(
    val success: Boolean? = null,
    val data: List<PendingDeviceUpdateResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
