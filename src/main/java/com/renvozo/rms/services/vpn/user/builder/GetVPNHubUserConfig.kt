/*
 * Builds a GET request for a hub user's config. The hub user id is sent as a query parameter
 * rather than in the path, and it is set once in the constructor.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class GetVPNHubUserConfig internal constructor(
    hubUserId: Int,
) : RMSRequest {
    /**
     * These params are filled in init before build can run, and each built request receives them.
     */
    private val params = QueryParams()

    init {
        with(params) {
            put(VPNUserValue.VPNHubUserId(hubUserId))
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "vpn/hubs/users/config",
        queryParams = params
    )
}
