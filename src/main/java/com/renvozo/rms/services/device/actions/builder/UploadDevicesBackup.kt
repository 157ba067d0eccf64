/*
 * Gathers backup uploads per device through chained add calls and sends them as one POST to
 * devices/updates/set. The endpoint is the same one firmware updates use, with the action field
 * telling them apart.
 */
package com.renvozo.rms.services.device.actions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class UploadDevicesBackup : RMSRequest {
    /**
     * Exact device and file repeats collapse in this set; insertion order is kept for the output
     * array.
     */
    private val uploads: MutableSet<Backup> = mutableSetOf()

    fun add(
        deviceId: Int,
        fileId: Int,
    ): UploadDevicesBackup {
        uploads.add(
            Backup(
                deviceId = deviceId,
                fileId = fileId
            )
        )
        // Returning this lets several add calls chain before build.
        return this
    }

    override fun build(): HttpRequestRefactored {
        // add(3, 7) becomes {"action":"upload_backup","file_id":7,"id":3,"offline":false}; there
        // is no keep_settings field, and an empty set yields {"data":[]}.
        val body = JsonObject(
            mapOf(
                "data" to JsonArray(
                    uploads.map {
                        JsonObject(
                            mapOf(
                                "action" to JsonPrimitive("upload_backup"),
                                "file_id" to JsonPrimitive(it.fileId),
                                "id" to JsonPrimitive(it.deviceId),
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
