/*
 * Builds the GET for one device by id, with no body, headers or builder options, so the request
 * depends only on the id.
 */
package com.renvozo.rms.services.mobileDevice.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetSingleMobileDevice internal constructor(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices/$id"
        )
    }
}
