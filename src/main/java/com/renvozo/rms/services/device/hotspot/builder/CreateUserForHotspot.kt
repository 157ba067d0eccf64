/*
 * Builds the POST request that adds a user to one hotspot of a device, sending the credentials as
 * a JSON body.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.hotspot.value.DeviceHotspotValue

class CreateUserForHotspot internal constructor(
    private val deviceId: Int,
    private val index: Int,
    username: String,
    password: String
) : RMSRequest {

    /**
     * Filled once at construction, so build() encodes exactly the username and password given
     * then; those two constructor arguments are not kept as fields of their own.
     */
    private val bodyValues: BodyValues = BodyValues().apply {
        put(DeviceHotspotValue.Username(queryValue = username))
        put(DeviceHotspotValue.Password(value = password))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/$deviceId/hotspots/$index/users",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
