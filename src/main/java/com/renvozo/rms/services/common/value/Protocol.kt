/*
 * Lists connection protocols whose JSON name and text form are the same lowercase string.
 */
package com.renvozo.rms.services.common.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Protocol(val value: String) {
    @SerialName("http")
    HTTP("http"),

    @SerialName("https")
    HTTPS("https"),

    @SerialName("rdp")
    RDP("rdp"),

    @SerialName("vnc")
    VNC("vnc"),

    @SerialName("sftp")
    SFTP("sftp"),

    @SerialName("ssh")
    SSH("ssh"),

    @SerialName("telnet")
    TELNET("telnet");

    /**
     * Returns the lowercase value, so HTTPS prints as https rather than as the constant name.
     */
    override fun toString(): String {
        return value
    }
}
