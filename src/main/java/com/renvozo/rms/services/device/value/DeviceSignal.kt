/*
 * Signal quality grades from excellent down to no_signal; serial name, value and toString all
 * share one string.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceSignal(val value: String) {
    @SerialName("excellent") EXCELLENT("excellent"),
    @SerialName("average") AVERAGE("average"),
    @SerialName("low") LOW("low"),
    @SerialName("no_signal") NO_SIGNAL("no_signal");

    override fun toString(): String = value
}
