/*
 * Builds the DELETE request for one generated report at reports/generated/{id}, with a JSON
 * Content-Type header and no body; the id goes into the path as given.
 */
package com.renvozo.rms.services.report.generated.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteGeneratedReport(
    private val id: Int
) :
    RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "reports/generated/$id",
            headers = mapOf("Content-Type" to "application/json"),
        )
    }
}
