/*
 * Builds a bodiless GET request listing one hub's sessions, with the hub id placed in the path, as
 * in vpn/hubs/3/sessions.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubSessions(
    private val hubId: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/sessions"
        )
    }
}
