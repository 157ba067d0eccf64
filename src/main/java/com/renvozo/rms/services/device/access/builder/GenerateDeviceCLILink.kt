/*
 * Builds the POST request that asks for a CLI connection link to one device, sending the requested
 * duration as a JSON body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

class GenerateDeviceCLILink(
    private val deviceId: Int,
    duration: Int,
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The body is filled once, at construction, so every build() call on this instance encodes the
     * same duration.
     */
    init {
        bodyValues.put(
            DeviceAccessValue.Duration(duration),
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/$deviceId/connect/cli",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
