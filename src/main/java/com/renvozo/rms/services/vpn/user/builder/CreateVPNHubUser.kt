/*
 * Builds the POST request that links an existing user, by id, to a VPN hub. Unlike the device
 * variant, the path is fixed, and both the hub id and the user id travel in the JSON body.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class CreateVPNHubUser internal constructor(
    hubId: Int,
    userId: Int,
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        with(bodyValues) {
            put(VPNUserValue.VPNHubId(hubId))
            put(VPNUserValue.UserId(userId))
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/users",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
