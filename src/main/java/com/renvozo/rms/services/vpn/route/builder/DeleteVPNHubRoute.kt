/*
 * Builds the DELETE request for a hub route. The hub id goes into the URL path, while the IP
 * address, netmask and hub user id go into a JSON body, all fixed at construction.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.route.value.VPNRouteValue

class DeleteVPNHubRoute internal constructor(
    private val hubId: Int,
    ipAddress: String,
    netmask: String,
    hubUserId: Int,
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * HubId is not put into the body because build already carries it in the path as
     * vpn/hubs/routes/{hubId}.
     */
    init {
        bodyValues.put(VPNRouteValue.IPAddress(ipAddress))
        bodyValues.put(VPNRouteValue.Netmask(netmask))
        bodyValues.put(VPNRouteValue.HubUserId(hubUserId))
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "vpn/hubs/routes/$hubId",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )
}
