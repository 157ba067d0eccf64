/*
 * Builds a POST request with no body to the report's generate endpoint, inserting reportId into
 * the path; each build() call returns a new request from the same fixed id.
 */
package com.renvozo.rms.services.report.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

public class GenerateReport(
    private val reportId: Int,
) : RMSRequest {
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "reports/$reportId/generate",
            headers = mapOf("Content-Type" to "application/json"),
        )
}
