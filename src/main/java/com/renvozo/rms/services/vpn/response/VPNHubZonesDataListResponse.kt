/*
 * Decodes a hub-zone list reply; an absent success becomes null, but a missing data key fails
 * decoding.
 */
package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.Serializable

@Serializable
data class VPNHubZonesDataListResponse(
    val success: Boolean? = null,
    val data: List<VPNHubZoneResponse>,
)
