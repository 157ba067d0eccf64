/*
 * Holds the update callback as a typed value for scope injection.
 */
package com.renvozo.rms.composition.navigation.flow.device.update_firmware

internal class OnFirmwareUpdated(
    val callback: () -> Unit,
)
