/*
 * An immutable value holding one zone's id, map coordinates, display name and key.
 */
package com.renvozo.features.newvpnhub

data class Zone(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val key: String
)
