/*
 * Builds a DELETE request for one role with the id in the path, so id 7 gives roles/7; no body is
 * attached.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteRole(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "roles/$id",
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
