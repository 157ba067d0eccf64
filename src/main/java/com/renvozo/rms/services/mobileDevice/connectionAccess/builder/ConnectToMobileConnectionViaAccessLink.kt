/*
 * Builds the POST request that connects through one access entry, with accessId in a path ending
 * in /connect; it sends only a JSON Content-Type header and no body.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class ConnectToMobileConnectionViaAccessLink(
    private val accessId: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "mobile-devices/connections/access/$accessId/connect",
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
