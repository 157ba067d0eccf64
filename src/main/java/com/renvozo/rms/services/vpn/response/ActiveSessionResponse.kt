package com.renvozo.rms.services.vpn.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an active session returned by the VPN Hub.
 *
 * @param name Session name.
 * @param ip VPN IP address.
 * @param type Session type.
 * @param bytesUsed Number of bytes used.
 * @param disconnecting Indicates whether the session is disconnecting.
 */
@Serializable
data class ActiveSessionResponse(
    val name: String,
    @SerialName("vpn_ip")
    val ip: String,
    val type: Type,
    @SerialName("bytes_used")
    val bytesUsed: Long,
    val disconnecting: Boolean
) {

    /**
     * Session type.
     */
    @Serializable
    enum class Type {
        /**
         * The hub sends these lowercase names, not the constant names; a type not listed here
         * makes decoding of the whole response fail.
         */
        @SerialName("device")
        DEVICE,

        @SerialName("rms_user")
        RMS_USER,

        @SerialName("custom_user")
        CUSTOM_USER
    }
}
