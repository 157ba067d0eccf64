/*
 * Builds a GET request for the hub zone list; it takes no hub id, so every instance yields the
 * same path, vpn/hubs/zones.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubZones : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/zones"
        )
    }
}
