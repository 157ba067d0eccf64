/*
 * Result of a feature check; restricted is true when the device's firmware is below the feature's
 * minimum version.
 */
package com.renvozo.rms.composition.features.device.mapper

data class DeviceFunction(
    val restricted: Boolean = false
)
