/*
 * Holds a hub's IP address and netmask, both kept as strings.
 */
package com.renvozo.features.vpnhubs.details.configuration

data class HubConfigurationInfo(
    val ip: String,
    val netmask: String,
)
