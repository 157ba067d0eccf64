/*
 * Builds a GET for the hotspots of a single device, with the id placed straight into the path; for
 * example, 7 gives devices/7/hotspots.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetDeviceHotspots internal constructor(
    private val deviceId: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/hotspots"
        )
    }
}
