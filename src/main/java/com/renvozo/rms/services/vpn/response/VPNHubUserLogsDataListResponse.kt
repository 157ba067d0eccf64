package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.Serializable

/**
 * A missing "data" key fails decoding, while a missing "success" becomes null.
 */
@Serializable
data class VPNHubUserLogsDataListResponse(
    val success: Boolean? = null,
    val data: List<VPNHubUserLogResponse>
)
