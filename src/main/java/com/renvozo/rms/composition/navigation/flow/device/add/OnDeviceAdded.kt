/*
 * Carries a no-argument callback as a module-internal data class value.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

internal data class OnDeviceAdded(
    val callback: () -> Unit
)
