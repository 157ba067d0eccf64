/*
 * Holds one device's input for adding: serial and password are required, other identifiers
 * optional.
 */
package com.renvozo.features.add_device.usecase

data class AddDeviceModel(
    val name: String? = null,
    val serial: String,
    val mac: String? = null,
    val imei: String? = null,
    val password: String,
    val autoEnableDeviceService: Boolean
)
