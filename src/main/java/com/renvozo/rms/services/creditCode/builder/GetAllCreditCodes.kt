/*
 * Builds the GET request that lists credit codes, gathering paging, search and company filter
 * options into one set of query parameters that build attaches to the request.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetAllCreditCodes :
    RMSRequest,
    Pageable<GetAllCreditCodes>,
    Searchable<GetAllCreditCodes> {

    /**
     * Shared by page, search and companyIds, so their effects add up and all of them must be
     * called before build reads it.
     */
    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            HttpMethod.GET,
            "credits/codes",
            queryParams = params
        )
    }

    /**
     * Each call applies the lambda to a fresh PageBuilder and merges the parameters it builds into
     * params, returning this for chaining.
     */
    override fun page(pageBuilder: (PageBuilder) -> Unit): GetAllCreditCodes {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: (SearchBuilder) -> Unit): GetAllCreditCodes {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun companyIds(value: Set<Int>) =
        apply { params.put(CreditCodesQueryValue.CompanyIds(value)) }
}
