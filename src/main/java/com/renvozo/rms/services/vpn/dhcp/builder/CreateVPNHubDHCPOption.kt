/*
 * Builds a POST request that adds a DHCP option to a VPN hub. The constructor puts the IP address
 * and option type into a BodyValues instance, and build encodes them as the JSON body.
 */
package com.renvozo.rms.services.vpn.dhcp.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.dhcp.value.DHCPOptionType
import com.renvozo.rms.services.vpn.dhcp.value.VPNDHCPValue

class CreateVPNHubDHCPOption(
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
            method = HttpMethod.POST,
            path = "vpn/hubs/$hubId/dhcp",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
