/*
 * Lists three task statuses; each one is serialized and printed as the same lowercase string it
 * carries.
 */
package com.renvozo.rms.services.device.taskGroupLogs.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceTaskStatus(val value: String) {
    @SerialName("completed")
    COMPLETED("completed"),
    @SerialName("failed")
    FAILED("failed"),
    @SerialName("success")
    SUCCESS("success"),
    ;

    /**
     * toString returns the wire string, so FAILED prints as "failed" rather than as the constant
     * name.
     */
    override fun toString(): String = value
}
