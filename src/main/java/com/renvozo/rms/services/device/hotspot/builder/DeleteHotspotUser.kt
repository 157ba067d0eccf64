/*
 * Builds the DELETE request that removes a named user from one hotspot of a device.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.hotspot.value.DeviceHotspotValue

class DeleteHotspotUser internal constructor(
    private val deviceId: Int,
    private val index: Int,
    username: String
) : RMSRequest {

    /**
     * Fixed at construction. The username rides in the query on the same users path used for
     * creation; for example, deviceId 12 and index 0 target devices/12/hotspots/0/users.
     */
    private val params: QueryParams = QueryParams().apply {
        put(DeviceHotspotValue.Username(queryValue = username))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/$deviceId/hotspots/$index/users",
            queryParams = params,
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
