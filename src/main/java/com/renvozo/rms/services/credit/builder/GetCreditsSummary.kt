/*
 * Builds the GET request for credits/summary, with a company id as its only optional filter. The
 * setter returns the builder, so it can be called inside the service lambda.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetCreditsSummary : RMSRequest {
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "credits/summary",
        queryParams = params,
    )

    fun companyId(value: Int) = apply {
        params.put(CreditsSummaryQueryValue.CompanyId(value))
    }
}
