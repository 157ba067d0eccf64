package com.renvozo.rms.composition.navigation.screens.device.details

/**
 * What the details flow needs to open a device: its id and, when known, its name and codename.
 */
data class DeviceInfo(
    val deviceId: Int,
    val deviceName: String = "",
    val codename: String = "",
)
