/*
 * Builds a DELETE request to users/{id} that carries a JSON Content-Type header but no body; the
 * service decodes its reply as SimpleSuccessResponse.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteUser(
    private val id: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "users/$id",
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
