/*
 * Wraps the deletion callback so a Koin scope can hold it and resolve it by type.
 */
package com.renvozo.rms.composition.navigation.flow.device.details

internal class OnDeviceDeletedCallback(
    val callback: (String) -> Unit,
)
