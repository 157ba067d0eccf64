/*
 * Builds the GET request for the credits path, gathering paging, search and company filters in one
 * QueryParams that build hands to the HTTP request. Each setter returns the same instance, so
 * calls chain inside the service lambda.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetAllCredits : RMSRequest, Pageable<GetAllCredits>, Searchable<GetAllCredits> {
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(method = HttpMethod.GET, path = "credits", queryParams = params)

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllCredits =
        apply {
            // The caller's block configures a new PageBuilder, and the parameters it builds are
            // then added to params.
            params += PageBuilder().also { it.pageBuilder() }.build()
        }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllCredits =
        apply {
            params += SearchBuilder().also { it.searchBuilder() }.build()
        }

    /**
     * The id is wrapped in CreditsQueryValue.CompanyId, which sends it under company_id.
     */
    fun companyId(value: Int) = apply {
        params.put(CreditsQueryValue.CompanyId(value))
    }
}
