/*
 * Pending work for a device (none, firmware or configuration), each serialized as the snake_case
 * string in value, which toString returns.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceTask(val value: String) {
    @SerialName("no_pending_task") NO_PENDING_TASK("no_pending_task"),
    @SerialName("pending_firmware") PENDING_FIRMWARE("pending_firmware"),
    @SerialName("pending_configuration") PENDING_CONFIGURATION("pending_configuration");

    override fun toString(): String = value
}
