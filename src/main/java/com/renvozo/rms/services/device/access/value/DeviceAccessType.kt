/*
 * Two device access kinds whose serialized name and toString output are the same lowercase string.
 */
package com.renvozo.rms.services.device.access.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceAccessType(val value: String) {
    @SerialName("webui")
    WEB_UI("webui"),

    @SerialName("cli")
    CLI("cli");

    override fun toString(): String = value
}
