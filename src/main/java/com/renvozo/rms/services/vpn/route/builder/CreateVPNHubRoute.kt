/*
 * Builds the POST request that creates a route on a VPN hub. The constructor puts the hub id, IP
 * address, netmask and hub user id into a JSON body, and build wraps that body in the request for
 * the fixed path vpn/hubs/routes.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.route.value.VPNRouteValue

class CreateVPNHubRoute internal constructor(
    hubId: Int,
    ipAddress: String,
    netmask: String,
    hubUserId: Int,
) : RMSRequest {

    /**
     * Filled only in init and only read by build, so repeated build calls encode the same four
     * values.
     */
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(VPNRouteValue.HubId(hubId))
        bodyValues.put(VPNRouteValue.IPAddress(ipAddress))
        bodyValues.put(VPNRouteValue.Netmask(netmask))
        bodyValues.put(VPNRouteValue.HubUserId(hubUserId))
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "vpn/hubs/routes",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )
}
