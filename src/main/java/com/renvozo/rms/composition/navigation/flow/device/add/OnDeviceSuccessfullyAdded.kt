/*
 * Carries a no-argument callback as a public data class value.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

data class OnDeviceSuccessfullyAdded(
    val callback: () -> Unit
)
