/*
 * Lists the device actions as wire strings, and toString returns the same string. For every
 * constant, the serial name equals value, so serialized JSON and string building agree.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceAction(val value: String) {

    @SerialName("download_troubleshoot")
    DOWNLOAD_TROUBLESHOOT("download_troubleshoot"),

    /**
     * The constant name adds an underscore that the wire string "download_eventslog" lacks.
     */
    @SerialName("download_eventslog")
    DOWNLOAD_EVENTS_LOG("download_eventslog"),

    @SerialName("download_backup")
    DOWNLOAD_BACKUP("download_backup"),

    @SerialName("update_metrics_data")
    UPDATE_METRICS_DATA("update_metrics_data"),

    @SerialName("reboot")
    REBOOT("reboot");

    override fun toString() = value
}
