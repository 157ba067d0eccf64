/*
 * Collects query parameters for a GET on reports/generated in one mutable QueryParams, which build
 * reads when it is called. Paging and search merge the output of their own builders with +=, while
 * the two id filters put one key each. Every method returns the same instance for chaining, so all
 * of them must run before build.
 */
package com.renvozo.rms.services.report.generated.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest

class GetAllGeneratedReports :
    RMSRequest,
    Pageable<GetAllGeneratedReports>,
    Searchable<GetAllGeneratedReports> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "reports/generated",
            queryParams = params
        )
    }

    /**
     * Each call merges a new PageBuilder result into the existing params instead of replacing
     * them.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllGeneratedReports =
        apply { params += PageBuilder().apply(pageBuilder).build() }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllGeneratedReports =
        apply { params += SearchBuilder().apply(searchBuilder).build() }

    /**
     * Setting the same filter twice puts the same key again, so the result for that key depends on
     * how QueryParams.put handles an existing key.
     */
    fun reportTemplateIds(value: Set<Int>): GetAllGeneratedReports = apply {
        val queryValue = GeneratedReportsQueryValue.ReportTemplateIds(value)
        params.put(queryValue.key, queryValue.queryValue)
    }

    fun companyIds(value: Set<Int>): GetAllGeneratedReports = apply {
        val queryValue = GeneratedReportsQueryValue.CompanyIds(value)
        params.put(queryValue.key, queryValue.queryValue)
    }
}
