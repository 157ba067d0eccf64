/*
 * Builds a POST request that restarts a connection session. The constructor stores the connection
 * URL in a body value set, and build encodes that set as the JSON request body.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

/**
 * Restart a connection session by connection address
 * */
class RestartConnectionSession internal constructor(connectionURL: String): RMSRequest {

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(DeviceAccessValue.ConnectionUrl(connectionURL))
    }

    /**
     * The body is encoded from bodyValues on every call, so each build sends the URL given to the
     * constructor.
     */
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "rms-connect/restart",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf(
            "Content-Type" to "application/json"
        )
    )
}
