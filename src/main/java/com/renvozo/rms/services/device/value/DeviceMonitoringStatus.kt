/*
 * Two-state monitoring flag whose serialized name and value coincide, so toString yields the wire
 * string.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceMonitoringStatus(val value: String) {
    @SerialName("not_monitored") NOT_MONITORED("not_monitored"),
    @SerialName("monitored") MONITORED("monitored");

    override fun toString(): String = value
}
