/*
 * Builds the GET request for one company, with its id in the path and no body or headers.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class GetSingleCompany(
    private val id: Int
): RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "companies/$id"
        )
    }
}
