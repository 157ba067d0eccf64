/*
 * Builds a bodiless GET request for one hub's information, with the hub id in the path: hub 7
 * gives vpn/hubs/7/info.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubInformation(
    private val hubId: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/info"
        )
    }
}
