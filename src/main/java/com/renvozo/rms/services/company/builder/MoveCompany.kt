/*
 * Builds the POST request to companies/move. The source and target company ids are set once at
 * construction and encoded as a JSON body on each build call.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.company.value.CompanyValue

/**
 * Internal, so instances can only be created by code in this module.
 */
internal class MoveCompany(
    sourceCompanyId: Int,
    targetCompanyId: Int
): RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            CompanyValue.SourceId(sourceCompanyId),
            CompanyValue.TargetId(targetCompanyId)
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "companies/move",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
