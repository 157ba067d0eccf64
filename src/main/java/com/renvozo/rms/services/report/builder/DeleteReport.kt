/*
 * Builds the DELETE request for one report, with reportId placed in the path; it sends no body but
 * still sets a JSON Content-Type header.
 */
package com.renvozo.rms.services.report.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

public class DeleteReport(
    private val reportId: Int,
) : RMSRequest {
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "reports/$reportId",
            headers = mapOf("Content-Type" to "application/json"),
        )
}
