/*
 * Names the two device update actions; each constant's value equals its serial name, so JSON and
 * toString both give the same wire string.
 */
package com.renvozo.rms.services.device.update.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceUpdateAction(val value: String) {

    @SerialName("upload_backup")
    UPLOAD_BACKUP("upload_backup"),

    @SerialName("update_firmware")
    UPDATE_FIRMWARE("update_firmware");

    override fun toString() = value
}
