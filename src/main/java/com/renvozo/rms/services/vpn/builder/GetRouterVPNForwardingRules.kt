/*
 * Builds a GET request for the forwarding rules of selected devices in a hub. The request has no
 * body, so the device IDs go into query parameters filled at construction. The hub ID is placed in
 * the path.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.vpn.value.VPNValue

class GetRouterVPNForwardingRules internal constructor(
    private val hubId: Int,
    deviceIds: Set<Int>
) : RMSRequest {

    private val params = QueryParams()

    init {
        params.put(
            VPNValue.DeviceIds(deviceIds)
        )
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "vpn/hubs/${hubId}/devices/rules",
        queryParams = params
    )
}
