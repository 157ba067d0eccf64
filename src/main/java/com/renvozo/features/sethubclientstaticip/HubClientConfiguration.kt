/*
 * Holds a hub client's id, name, current static IP and update callback.
 */
package com.renvozo.features.sethubclientstaticip

data class HubClientConfiguration(
    val id: Int,
    val name: String,
    val currentStaticIP: String?,
    val onUpdated: (String) -> Unit,
)
