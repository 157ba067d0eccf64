/*
 * Builds the POST request for a web UI connection link to one device, with the device id in the
 * path and the duration in a JSON body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

class GenerateDeviceWebUILink(
    private val deviceId: Int,
    duration: Int,
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The body is filled only here and never changed afterwards, so repeated build() calls produce
     * identical bodies.
     */
    init {
        bodyValues.put(
            DeviceAccessValue.Duration(duration),
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/$deviceId/connect/webui",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
