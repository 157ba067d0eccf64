/*
 * Builds the GET request that lists hub routes, filtering through query parameters rather than the
 * path. The hub id is always set at construction, and a hub user id can be added with hubUserId
 * before build.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.vpn.route.value.VPNRouteValue

class GetVPNHubRoutes internal constructor(hubId: Int) : RMSRequest {

    private val params = QueryParams()

    init {
        params.put(VPNRouteValue.HubId(hubId))
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/routes",
            queryParams = params,
        )

    /**
     * Adds the vpn_hub_user_id query value and returns this, so it chains with other calls.
     */
    fun hubUserId(value: Int): GetVPNHubRoutes {
        params.put(VPNHubRoutesQueryValue.HubUserId(value))
        return this
    }
}
