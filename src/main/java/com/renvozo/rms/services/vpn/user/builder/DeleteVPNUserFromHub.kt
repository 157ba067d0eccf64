/*
 * Builds a DELETE request for a hub user whose id is placed in the path. It sends no body, though
 * it still sets a JSON content type header.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteVPNUserFromHub internal constructor(
    private val userId: Int,
) : RMSRequest {
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "vpn/hubs/users/$userId",
        headers = mapOf("Content-Type" to "application/json")
    )
}
