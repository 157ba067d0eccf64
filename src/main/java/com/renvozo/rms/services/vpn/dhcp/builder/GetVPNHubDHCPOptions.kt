/*
 * Builds a bodyless GET request that reads a hub's DHCP options from the path the create and
 * delete requests use.
 */
package com.renvozo.rms.services.vpn.dhcp.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubDHCPOptions(
    private val hubId: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/dhcp"
        )
    }
}
