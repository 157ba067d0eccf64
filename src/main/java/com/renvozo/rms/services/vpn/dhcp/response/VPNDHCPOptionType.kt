/*
 * There is no SerialName here, so the JSON must use exactly DNS or WINS.
 */
package com.renvozo.rms.services.vpn.dhcp.response

import kotlinx.serialization.Serializable

@Serializable
enum class VPNDHCPOptionType {
    DNS, WINS
}
