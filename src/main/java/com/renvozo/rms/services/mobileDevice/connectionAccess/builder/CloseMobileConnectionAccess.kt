/*
 * Builds the DELETE request that closes one access entry, with accessId in the path; it sends no
 * body, yet still sets a JSON Content-Type header.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class CloseMobileConnectionAccess(
    private val accessId: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "mobile-devices/connections/access/$accessId",
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
