/*
 * Builds the DELETE for one device, which is addressed by the id in the path. It sends a JSON
 * Content-Type header but no body.
 */
package com.renvozo.rms.services.mobileDevice.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteMobileDevice internal constructor(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "mobile-devices/$id",
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
