/*
 * Builds a DELETE request whose path is devices/connect/sessions followed by accessLinkId, with a
 * JSON content type and no body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class DeleteDeviceAccessLink(private val accessLinkId: Int) : RMSRequest {

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/connect/sessions/$accessLinkId",
            headers = mapOf(
                "Content-Type" to "application/json",
            ),
        )
}
