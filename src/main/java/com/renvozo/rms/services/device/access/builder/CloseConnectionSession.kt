/*
 * Builds a DELETE request for one connection session, with sessionId as the last segment of the
 * devices/connect/sessions path, a JSON content type and no body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class CloseConnectionSession(private val sessionId: Int) : RMSRequest {

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/connect/sessions/$sessionId",
            headers = mapOf(
                "Content-Type" to "application/json",
            ),
        )
}
