/*
 * Holds per-field error messages for one device, identified by index; null means no error.
 */
package com.renvozo.features.add_device.usecase

data class AddDeviceModelError(
    val index: Int,
    val name: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    val imei: String? = null,
    val password: String? = null
)
