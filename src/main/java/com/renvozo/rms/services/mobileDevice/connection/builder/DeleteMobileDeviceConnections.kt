/*
 * Builds a DELETE request on the connections collection path, with a JSON body that carries the
 * set of connection ids to remove, so several connections can be removed in one call.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.mobileDevice.connection.value.MobileDeviceConnectionValue

@Suppress("unused")
public class DeleteMobileDeviceConnections(connectionIds: Set<Int>) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        // All ids go under a single Ids value rather than one entry per id.
        bodyValues.put(MobileDeviceConnectionValue.Ids(connectionIds))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "mobile-devices/connections",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
