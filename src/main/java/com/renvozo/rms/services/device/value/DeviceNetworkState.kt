/*
 * Device network state, serialized by the lowercase string it carries; UNKNOWN stands apart from
 * home and roaming.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceNetworkState(val value: String) {
    @SerialName("home") HOME("home"),
    @SerialName("roaming") ROAMING("roaming"),
    @SerialName("unknown") UNKNOWN("unknown");

    override fun toString(): String = value
}
