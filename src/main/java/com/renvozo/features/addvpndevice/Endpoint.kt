/*
 * Immutable endpoint row; selected defaults to false, so new endpoints start unselected.
 */
package com.renvozo.features.addvpndevice

data class Endpoint(
    val deviceId: Int,
    val deviceName: String,
    val vendor: String,
    val ip: String,
    val mac: String,
    val selected: Boolean = false
)
