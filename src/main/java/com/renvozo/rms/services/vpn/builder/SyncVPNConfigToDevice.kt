/*
 * Builds a POST request asking the server to sync a hub's VPN config to one device. It sends a
 * JSON content-type header but no body, with both ids in the path.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class SyncVPNConfigToDevice(
    private val hubId: Int,
    private val deviceId: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            headers = mapOf("Content-Type" to "application/json"),
            path = "vpn/hubs/$hubId/devices/$deviceId/sync"
        )
    }
}
