/*
 * Holds one device's identity along with its online and enabled flags.
 */
package com.renvozo.features.addhubclient.device

data class RMSDevice(
    val id: Int,
    val online: Boolean,
    val name: String,
    val model: String,
    val serial: String,
    val enabled: Boolean,
)
