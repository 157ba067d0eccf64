/*
 * Builds a GET for the users currently active on one hotspot of a device. For example, deviceId 7
 * and index 1 give devices/7/hotspots/1/users/active, with no query or body.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetHotspotActiveUsers internal constructor(
    private val deviceId: Int,
    private val index: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/hotspots/$index/users/active"
        )
    }
}
