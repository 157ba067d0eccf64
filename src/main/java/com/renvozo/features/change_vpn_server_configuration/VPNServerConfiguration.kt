/*
 * Pairs a hub id with an IP address and netmask, both kept as strings.
 */
package com.renvozo.features.change_vpn_server_configuration

data class VPNServerConfiguration(
    val hubId: Int,
    val ipAddress: String,
    val netmask: String
)
