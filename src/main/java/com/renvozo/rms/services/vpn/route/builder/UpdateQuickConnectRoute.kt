/*
 * Builds the PUT request that renames a route on a quick VPN hub. The hub and route ids select the
 * target in the path, and only the new name goes into the JSON body.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.route.value.VPNRouteValue

class UpdateQuickConnectRoute internal constructor(
    private val hubId: Int,
    private val routeId: Int,
    name: String,
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The body holds just the name. The ids are kept as fields for the path in build.
     */
    init {
        bodyValues.put(VPNRouteValue.Name(name))
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "vpn/quick-hubs/$hubId/routes/$routeId",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )
}
