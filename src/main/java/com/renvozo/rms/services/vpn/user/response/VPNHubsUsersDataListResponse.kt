/*
 * Serializable wrapper for a list of VPN hub users; success and meta may be absent, defaulting to
 * null.
 */
package com.renvozo.rms.services.vpn.user.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class VPNHubsUsersDataListResponse(
	val success: Boolean? = null,
	val data: List<VPNHubUserResponse>,
	val meta: SimpleMetaResponse? = null
)
