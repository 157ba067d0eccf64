/*
 * Request for exchanging credits. The constructor stores the company id and credit count as body
 * fields, and build turns them into a JSON POST to companies/data. The body is filled only in
 * init, so every build call on one instance produces the same body.
 */
package com.renvozo.rms.services.dataExchange.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.dataExchange.value.DataExchangeValue

class ExchangeCreditsToRMSConnectData(
    companyId: Int,
    credits: Int
) : RMSRequest {
    private val bodyValues = BodyValues()

    /**
     * Runs at construction, so the body is complete before build is called. For example, companyId
     * 7 and credits 100 give the values 7 and 100 under the keys company_id and credits.
     */
    init {
        bodyValues.put(
            DataExchangeValue.CompanyId(companyId),
            DataExchangeValue.Credits(credits)
        )
    }

    /**
     * Encodes the body again on each call. The Content-Type header marks the body as JSON.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "companies/data",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
