/*
 * Builds the GET request that lists email configurations, collecting query parameters in one
 * QueryParams that build sends unchanged. Paging, searching and company filtering each add their
 * parameters to that shared state and return the same instance. Calls can therefore be chained in
 * any order before build. The service applies the caller's lambda to a fresh instance and then
 * builds it, so parameters added after build are not sent.
 */
package com.renvozo.rms.services.emailConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetAllEmailConfigurations :
    RMSRequest,
    Pageable<GetAllEmailConfigurations>,
    Searchable<GetAllEmailConfigurations> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "email-configurations",
        queryParams = params
    )

    /**
     * Runs the lambda on a new PageBuilder and merges only what it builds into params, so page
     * settings can be combined with search and company filters.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllEmailConfigurations {
        val pageParams = PageBuilder().apply(pageBuilder).build()
        params += pageParams
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllEmailConfigurations {
        val searchParams = SearchBuilder().apply(searchBuilder).build()
        params += searchParams
        return this
    }

    /**
     * Unlike page and search, this writes the company_id value straight into params through put,
     * instead of merging a separately built set.
     */
    fun companyIds(value: Set<Int>) =
        this.apply { params.put(EmailConfigurationsQueryValue.CompanyIds(value)) }

}
