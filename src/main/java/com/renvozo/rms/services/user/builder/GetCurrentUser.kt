/*
 * Builds a GET request to the singular path user, with no id, headers or query parameters.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetCurrentUser : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "user"
        )
    }
}
