/*
 * Builds the GET request that checks one access entry: accessId goes straight into the path,
 * ending in /check, and the request has no body or headers.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class CheckMobileDeviceConnectionAccess(
    private val accessId: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices/connections/access/$accessId/check"
        )
    }
}
