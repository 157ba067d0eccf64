/*
 * Builds a DELETE request on the "devices" path whose JSON body carries the given device ids. The
 * body is filled once in init and encoded again on each build call.
 */
package com.renvozo.rms.services.device.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.value.DeviceValue

class DeleteDevices(deviceIds: Set<Int>) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(DeviceValue.DeviceIdList(deviceIds))
    }

    /**
     * Content-Type is set explicitly because the body is sent as a JSON string.
     */
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
}
