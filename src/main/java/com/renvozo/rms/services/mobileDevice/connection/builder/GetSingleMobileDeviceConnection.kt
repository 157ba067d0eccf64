/*
 * Builds a GET request for one connection by putting its id in the path, so id 42 gives
 * mobile-devices/connections/42 with no body or query.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

@Suppress("unused")
public class GetSingleMobileDeviceConnection(private val id: Int) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices/connections/$id"
        )
    }
}
