/*
 * Lists the kinds of device task, each carrying the string it is serialized as.
 */
package com.renvozo.rms.services.device.taskGroup.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceTaskType(val value: String) {
    @SerialName("command")
    COMMAND("command"),
    @SerialName("upload_file")
    UPLOAD_FILE("upload_file"),
    @SerialName("download_file")
    DOWNLOAD_FILE("download_file");

    /**
     * Returns the wire string, so interpolating a constant yields that string, not its enum name.
     */
    override fun toString(): String {
        return value
    }
}
