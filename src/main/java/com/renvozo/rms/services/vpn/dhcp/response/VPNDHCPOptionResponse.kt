/*
 * Decodes one DHCP option entry: its IP, state and type.
 */
package com.renvozo.rms.services.vpn.dhcp.response

import kotlinx.serialization.Serializable

@Serializable
data class VPNDHCPOptionResponse(
    val ip: String,
    val state: VPNDHCPOptionState,
    val type: VPNDHCPOptionType
)
