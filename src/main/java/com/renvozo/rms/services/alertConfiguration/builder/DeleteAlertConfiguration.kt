/*
 * Builds a DELETE request for one alert configuration of one device; both ids go into the path, so
 * deviceId 3 and alertConfigId 9 give devices/3/alerts-configurations/9.
 */
package com.renvozo.rms.services.alertConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteAlertConfiguration(private val deviceId: Int, private val alertConfigId: Int): RMSRequest {
    override fun build(): HttpRequestRefactored {
        // Declares a JSON content type even though no body is passed.
        val headers = mapOf(
            "Content-Type" to "application/json"
        )

        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/$deviceId/alerts-configurations/$alertConfigId",
            headers = headers
        )
    }
}
