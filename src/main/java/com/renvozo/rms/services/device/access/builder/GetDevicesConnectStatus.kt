/*
 * Builds the POST request that fetches connection status for several remote access configurations
 * at once, sending their ids in a JSON body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

class GetDevicesConnectStatus(
    remoteAccessConfigIds: Set<Int>,
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The ids are fixed at construction and nothing adds to them later, so a different set needs a
     * new instance.
     */
    init {
        bodyValues.put(
            DeviceAccessValue.RemoteAccessConfigIds(remoteAccessConfigIds),
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/connect/status",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
