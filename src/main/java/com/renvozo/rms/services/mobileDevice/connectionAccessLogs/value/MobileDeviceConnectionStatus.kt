/*
 * Connection status values whose serialized names match their `value` strings.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MobileDeviceConnectionStatus(val value: String ) {
    @SerialName("active")
    ACTIVE("active"),
    @SerialName("update")
    UPDATE("update"),
    @SerialName("close")
    CLOSE("close")
    ;

    /**
     * String templates get the wire form, e.g. "close" rather than "CLOSE".
     */
    override fun toString(): String {
        return value
    }
}
