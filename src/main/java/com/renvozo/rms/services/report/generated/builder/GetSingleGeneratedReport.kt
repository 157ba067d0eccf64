/*
 * Builds the GET request for one generated report at reports/generated/{id}; unlike the delete and
 * update requests, it sends no Content-Type header and no body.
 */
package com.renvozo.rms.services.report.generated.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetSingleGeneratedReport(private val id: Int) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "reports/generated/$id"
        )
    }
}
