/*
 * Serializable session kinds; serialization writes each constant's SerialName, while toString
 * returns its value string.
 */
package com.renvozo.rms.services.device.access.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceSessionType(val value: String) {
    @SerialName("WebUI")
    WEB_UI("WebUI"),

    @SerialName("lan-webui")
    LAN_WEB_UI("lan-webui"),

    @SerialName("CLI")
    CLI("cli");

    override fun toString(): String {
        return value
    }
}
