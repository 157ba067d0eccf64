/*
 * Collects per-device firmware updates through chained add calls, then turns them into a single
 * POST to devices/updates/set. The JSON body is a "data" array with one object per collected
 * entry.
 */
package com.renvozo.rms.services.device.actions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class UpdateDevicesFirmware : RMSRequest {
    /**
     * A data-class set ignores an exact repeat of device, file and keepSettings, but the same
     * device with a different file yields two entries; insertion order is kept.
     */
    private val updates: MutableSet<FirmwareUpdate> = mutableSetOf()

    fun add(
        deviceId: Int,
        fileId: Int,
        keepSettings: Boolean,
    ): UpdateDevicesFirmware {
        // Returning this lets calls chain, e.g. add(5, 9, true).add(6, 9, false).
        updates.add(
            FirmwareUpdate(
                deviceId = deviceId,
                fileId = fileId,
                keepSettings = keepSettings
            )
        )
        return this
    }

    override fun build(): HttpRequestRefactored {
        // add(5, 9, true) becomes
        // {"action":"update_firmware","file_id":9,"id":5,"keep_settings":true,"offline":false};
        // with no adds the body is {"data":[]}.
        val body = JsonObject(
            mapOf(
                "data" to JsonArray(
                    updates.map {
                        JsonObject(
                            mapOf(
                                "action" to JsonPrimitive("update_firmware"),
                                "file_id" to JsonPrimitive(it.fileId),
                                "id" to JsonPrimitive(it.deviceId),
                                "keep_settings" to JsonPrimitive(it.keepSettings),
                                "offline" to JsonPrimitive(false)
                            )
                        )
                    }
                )
            )
        ).toString()

        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/updates/set",
            body = body,
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
