package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response containing the list of active sessions.
 */
@Serializable
data class VPNHubActiveSessionsResponse(
    @SerialName("data")
    val content: List<ActiveSessionResponse>
)
