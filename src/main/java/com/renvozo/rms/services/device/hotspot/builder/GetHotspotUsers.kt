/*
 * Builds a GET listing the users of one hotspot of a device, on the same path that
 * CreateUserForHotspot posts to and DeleteHotspotUser deletes from.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetHotspotUsers internal constructor(
    private val deviceId: Int,
    private val index: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/hotspots/$index/users"
        )
    }
}
