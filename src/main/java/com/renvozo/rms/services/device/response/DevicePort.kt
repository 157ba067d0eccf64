/*
 * Models one device port decoded with kotlinx.serialization: port_number and active are required,
 * while type, speed and mode become null when absent.
 */
package com.renvozo.rms.services.device.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DevicePort(
    @SerialName("port_number")
    val portNumber: Int,
    val active: Boolean,
    val type: Type? = null,
    val speed: String? = null,
    val mode: String? = null,
) {
    /**
     * Matches the lowercase JSON strings lan, wan and sfp.
     */
    @Serializable
    enum class Type {
        @SerialName("lan")
        LAN,

        @SerialName("wan")
        WAN,

        @SerialName("sfp")
        SFP;
    }
}
