/*
 * Builds a PUT request that sets a hub's IP and netmask. Both strings are added to the body at
 * construction exactly as given. build encodes them as JSON and places the hub ID in the path.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class ChangeVPNHubSettings internal constructor(
    private val hubId: Int,
    ip: String,
    netmask: String
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            VPNValue.IP(ip)
        )
        bodyValues.put(
            VPNValue.Netmask(netmask)
        )
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.PUT,
        path = "vpn/hubs/${hubId}/settings",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
