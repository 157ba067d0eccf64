/*
 * Serializable enum with a single Ethernet port type, whose serial name and toString both give
 * "ethernet".
 */
package com.renvozo.rms.services.device.access.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DevicePortType(val value: String) {
    @SerialName("ethernet")
    ETHERNET("ethernet");

    override fun toString(): String {
        return value
    }
}
