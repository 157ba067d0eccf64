/*
 * Serializable route entry whose fields all default to null, so any of them may be missing from
 * decoded input.
 */
package com.renvozo.rms.services.vpn.route.response

import kotlinx.serialization.Serializable

@Serializable
data class VPNHubRouteResponse(
    val ip: String? = null,
    val netmask: String? = null,
    val state: VPNHubRouteState? = null,
    val username: String? = null,
    val via: Int? = null
)
