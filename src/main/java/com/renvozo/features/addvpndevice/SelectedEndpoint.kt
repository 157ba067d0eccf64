/*
 * Holds one chosen endpoint: client id, device name, name, IP and netmask.
 */
package com.renvozo.features.addvpndevice

data class SelectedEndpoint(
    val clientId: Int,
    val deviceName: String,
    val name: String,
    val ip: String,
    val netmask: String,
)
