/*
 * Holds one VPN hub connection log entry decoded by kotlinx.serialization, mapping snake_case JSON
 * keys onto Kotlin properties.
 */
package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key still decodes; connectedAt stays a raw string
 * and is not parsed as a time.
 */
@Serializable
data class VPNHubConnectionLogResponse(

    @SerialName("vpn_hub_id")
    val vpnHubId: Int? = null,

    @SerialName("vpn_user_id")
    val vpnUserId: Int? = null,

    val name: String? = null,

    @SerialName("visual_name")
    val visualName: String? = null,

    val ip: String? = null,

    val type: String? = null,

    @SerialName("connected_at")
    val connectedAt: String? = null

)
