/*
 * Builds a DELETE for one alert, with the id placed straight into the path (id 42 gives
 * alerts/42); no body is attached.
 */
package com.renvozo.rms.services.alert.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

/** Individual alert requests available endpoints:
 * - [DELETE] /alerts/{id}
 */
class DeleteAlert(
    private val id: Int,
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "alerts/$id",
            headers = mapOf("Content-Type" to "application/json"),
        )
    }
}
