/*
 * Decodes one quick hub route from JSON. Only id is required, and any other field missing from the
 * payload decodes as null.
 */
package com.renvozo.rms.services.vpn.route.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuickVPNHubRouteResponse(
    val id: Int,
    val name: String? = null,
    @SerialName("vpn_hub_id") val vpnHubId: Int? = null,
    val ip: String? = null,
    val netmask: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
