/*
 * Builds a POST request to devices/updates/set whose JSON body lists per-device actions. Each
 * action is either a backup upload or a firmware update, and each names a file id and an offline
 * flag. Callers chain uploadBackup or updateFirmware and then call build, which serializes the set
 * as it stands at that moment.
 */
package com.renvozo.rms.services.device.update.builder.setDeviceUpdate

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.update.builder.setDeviceUpdate.value.UpdateDevice

class SetDeviceUpdate : RMSRequest {
    /**
     * Equal entries collapse into one. A backup entry and a firmware entry for the same device and
     * file are different classes, so the set keeps both.
     */
    private val updates = mutableSetOf<UpdateDevice>()

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "devices/updates/set",
        body = buildBody(),
        headers = mapOf("Content-Type" to "application/json")
    )

    private fun buildBody() = RMSDataListBodyValue(updates).encodeToJsonString()

    fun uploadBackup(deviceId: Int, fileId: Int, isOffline: Boolean): SetDeviceUpdate {
        updates.add(UpdateDevice.UploadBackup(deviceId, fileId, isOffline))
        return this
    }

    /**
     * Only firmware entries carry keepSettings. Backup entries leave it out of their body values.
     */
    fun updateFirmware(
        deviceId: Int,
        fileId: Int,
        isOffline: Boolean,
        keepSettings: Boolean
    ): SetDeviceUpdate {
        updates.add(UpdateDevice.UpdateFirmware(deviceId, fileId, isOffline, keepSettings))
        return this
    }
}
