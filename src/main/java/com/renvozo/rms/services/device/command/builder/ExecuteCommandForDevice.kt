/*
 * Builds the POST request that sends a command string to one device. The device id goes into the
 * path, and the command is wrapped as a JSON body value.
 */
package com.renvozo.rms.services.device.command.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.command.value.DeviceCommandValue

class ExecuteCommandForDevice(
    private val deviceId: Int,
    command: String
) : RMSRequest {

    /**
     * Filled once at construction, so every build call reuses the same single command entry.
     */
    private val bodyValues = BodyValues().apply {
        put(DeviceCommandValue.Command(command))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/${deviceId}/command",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
