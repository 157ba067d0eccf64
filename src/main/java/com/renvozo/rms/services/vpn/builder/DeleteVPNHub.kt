/*
 * Builds a DELETE request on the hub collection path that removes one hub. The hub ID is not in
 * the path. It is sent in the JSON body, wrapped by HubIdAsList at construction.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class DeleteVPNHub internal constructor(
    hubId: Int
): RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            VPNValue.HubIdAsList(hubId)
        )
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "vpn/hubs",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
