package com.renvozo.rms.composition.navigation.flow.device.add

/**
 * Wraps the socket channel name so it can be declared in the flow scope and resolved by type.
 */
data class AddDeviceStatusChannel(
    val value: String
)
