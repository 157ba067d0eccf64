/*
 * Builds the POST request that creates a company under a given parent company, sending the name,
 * parent id and show-payment flag as a JSON body.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.company.value.CompanyValue

internal class CreateCompany(
    name: String,
    parentCompanyId: Int,
    showPayment: Boolean
) : RMSRequest {
    private val bodyValues = BodyValues()

    /**
     * The body is filled once at construction, so every call to build encodes the same three
     * values.
     */
    init {
        bodyValues.put(
            CompanyValue.Name(name),
            CompanyValue.ParentId(parentCompanyId),
            CompanyValue.ShowPayment(showPayment)
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "companies",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
