/*
 * Builds the PUT request that changes one company, addressed by id in the path, with only the
 * fields set through name and email sent in the JSON body.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.company.value.CompanyValue

class UpdateCompany(
    private val id: Int
) : RMSRequest {
    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "companies/$id",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    /**
     * Each setter adds to the shared bodyValues, so it must run before build for its field to be
     * sent.
     */
    infix fun name(value: String) = apply { bodyValues.put(CompanyValue.Name(value)) }

    infix fun email(value: String) = apply { bodyValues.put(CompanyValue.Email(value)) }
}
