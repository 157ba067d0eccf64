/*
 * Builds a GET request without a body for a single role, with the id in the path, so id 3 gives
 * roles/3.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetRole(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "roles/$id"
        )
    }
}
