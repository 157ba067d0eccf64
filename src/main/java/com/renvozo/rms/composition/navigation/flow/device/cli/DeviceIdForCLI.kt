/*
 * Wraps the device id as a distinct type for Koin injection.
 */
package com.renvozo.rms.composition.navigation.flow.device.cli

internal class DeviceIdForCLI(
    val value: Int,
)
