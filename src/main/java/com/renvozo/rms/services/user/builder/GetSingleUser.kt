/*
 * Builds a GET request to users/{id} for one user, with no headers, body or query parameters.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetSingleUser(
    private val id: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "users/$id"
        )
    }
}
