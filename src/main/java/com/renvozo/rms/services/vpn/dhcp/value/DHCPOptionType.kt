/*
 * Lists the DHCP option kinds, each carrying the string used in request JSON.
 */
package com.renvozo.rms.services.vpn.dhcp.value

enum class DHCPOptionType(val value: String) {
    DNS("DNS"),
    WINS("WINS"),
}
