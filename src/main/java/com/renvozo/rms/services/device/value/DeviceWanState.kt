/*
 * Lists the WAN connection kinds a device can report; each one serializes and prints as its
 * lowercase string value.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceWanState(
    val value: String,
) {
    @SerialName("mobile") MOBILE("mobile"),
    @SerialName("wifi") WIFI("wifi"),
    @SerialName("wired") WIRED("wired"),
    @SerialName("unknown") UNKNOWN("unknown");

    override fun toString(): String = value
}
