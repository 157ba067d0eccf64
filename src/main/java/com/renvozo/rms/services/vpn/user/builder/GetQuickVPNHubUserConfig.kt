/*
 * Builds a GET request for the user config of a quick hub. The hub id goes in the path, and the
 * request has no body, query or headers.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetQuickVPNHubUserConfig internal constructor(
    private val hubId: Int
) : RMSRequest {
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "vpn/quick-hubs/$hubId/users/config"
    )
}
