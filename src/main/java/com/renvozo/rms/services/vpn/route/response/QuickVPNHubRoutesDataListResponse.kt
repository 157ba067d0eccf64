/*
 * Serializable envelope for a list of quick VPN hub routes; data must be present when decoded,
 * while success and meta may be absent and stay null.
 */
package com.renvozo.rms.services.vpn.route.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class QuickVPNHubRoutesDataListResponse(
    val success: Boolean? = null,
    val data: List<QuickVPNHubRouteResponse>,
    val meta: SimpleMetaResponse? = null
)
