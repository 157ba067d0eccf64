/*
 * Builds the POST request that adds a custom user to a VPN hub. The constructor puts the hub id
 * and username into the JSON body once, and each call to build encodes that body into a new
 * request.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class CreateVPNHubCustomUser internal constructor(
    hubId: Int,
    username: String?
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        with(bodyValues) {
            put(VPNUserValue.VPNHubId(hubId))
            // The username may be null, and it is passed to VPNUserValue.Username unchanged.
            put(VPNUserValue.Username(username))
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/users/custom",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
