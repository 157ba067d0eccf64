package com.renvozo.rms.composition.navigation.flow.device.location.history

/**
 * The device whose location history the flow shows; declared in the flow scope by start.
 */
data class Device(
    val id: Int,
    val name: String,
)
