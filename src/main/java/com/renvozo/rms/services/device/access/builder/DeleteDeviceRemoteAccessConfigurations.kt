/*
 * Builds a DELETE request to devices/remote-access whose JSON body carries the given set of
 * configuration ids as one RemoteAccessConfigIds value.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

internal class DeleteDeviceRemoteAccessConfigurations(
    configIds: Set<Int>,
) : RMSRequest {

    /**
     * Filled once at construction, so every build call encodes the same ids.
     */
    private val bodyValues = BodyValues().apply {
        put(DeviceAccessValue.RemoteAccessConfigIds(value = configIds))
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/remote-access",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json",
            ),
        )
}
