/*
 * Builds the DELETE request for one company, putting its id in the path; it sends no body even
 * though a JSON content type is set.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class DeleteCompany(
    private val id: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "companies/$id",
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
