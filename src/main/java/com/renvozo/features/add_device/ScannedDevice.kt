/*
 * Bundles a device's serial, MAC, IMEI, username and password as immutable strings.
 */
package com.renvozo.features.add_device

data class ScannedDevice(
    val serial: String,
    val mac: String,
    val imei: String,
    val username: String,
    val password: String,
)
