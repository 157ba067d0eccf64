/*
 * Builds a DELETE request for the same hub path that the create request uses. The path names only
 * the hub, so the IP address and type carried in the JSON body are what pick out the option to
 * remove.
 */
package com.renvozo.rms.services.vpn.dhcp.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.dhcp.value.DHCPOptionType
import com.renvozo.rms.services.vpn.dhcp.value.VPNDHCPValue

class DeleteVPNHubDHCPOption(
    private val hubId: Int,
    ipAddress: String,
    type: DHCPOptionType
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(VPNDHCPValue.IPAddress(ipAddress))
        bodyValues.put(VPNDHCPValue.Type(type))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "vpn/hubs/$hubId/dhcp",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
