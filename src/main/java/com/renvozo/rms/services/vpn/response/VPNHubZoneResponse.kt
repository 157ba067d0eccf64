package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One server location a hub can be created in; the coordinates come as text.
 */
@Serializable
data class VPNHubZoneResponse(
    val id: Int,
    val name: String,
    @SerialName("visual_name") val visualName: String,
    val latitude: String,
    val longitude: String,
)
