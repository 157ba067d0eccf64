/*
 * Builds a GET request that lists a device's active access links, filtered by one access type sent
 * as a query parameter rather than in a body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.access.value.DeviceAccessType
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

class GetActiveDeviceAccessLinks(
    private val deviceId: Int,
    accessType: DeviceAccessType,
) : RMSRequest {

    private val params = QueryParams()

    /**
     * The access type is the only parameter and is stored at construction, and build() hands over
     * this same QueryParams object each time.
     */
    init {
        params.put(
            DeviceAccessValue.AccessType(accessType),
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/links",
            queryParams = params
        )
    }
}
