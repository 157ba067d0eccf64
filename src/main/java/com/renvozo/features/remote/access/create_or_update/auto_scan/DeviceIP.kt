/*
 * Pairs one address string with its ports; selected defaults to false.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

data class DeviceIP(
    val value: String,
    val ports: List<DeviceIPPort>,
    val selected: Boolean = false
)
