/*
 * Deserializes a response whose JSON "data" array holds the VPN DHCP option entries.
 */
package com.renvozo.rms.services.vpn.dhcp.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VPNDHCPOptionsResponse(
    @SerialName("data")
    val options: List<VPNDHCPOptionResponse>,
)
