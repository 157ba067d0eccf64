/*
 * Device id sent with the update request and model used for firmware selection.
 */
package com.renvozo.features.updatedevicefirmware

data class DeviceInfo(
    val id: Int,
    val model: String
)
