/*
 * Serializable envelope for a list of hub connection logs: `data` must be present, while absent
 * `success` and `meta` decode as null.
 */
package com.renvozo.rms.services.vpn.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class VPNHubConnectionLogsDataListResponse(
    val success: Boolean? = null,
    val data: List<VPNHubConnectionLogResponse>,
    val meta: SimpleMetaResponse? = null
)
