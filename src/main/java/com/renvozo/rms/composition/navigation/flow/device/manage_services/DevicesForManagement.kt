package com.renvozo.rms.composition.navigation.flow.device.manage_services

import com.renvozo.features.manage_services.ManageServiceDevice

/**
 * [DevicesForManagement] wraps the list of devices to manage.
 * It is declared in the Koin scope so the list can be retrieved from there.
 */
internal class DevicesForManagement(
    val devices: List<ManageServiceDevice>,
)
