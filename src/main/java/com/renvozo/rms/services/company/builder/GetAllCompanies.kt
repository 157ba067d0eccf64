/*
 * Builds the GET request that lists companies, collecting paging, search, sort and filter options
 * into one QueryParams. Each option method changes that shared params and returns the same
 * request, so calls can be chained in infix style before build reads params. Paging, search and
 * sort each run their lambda on a fresh builder and add that builder's params, while filters go in
 * through the CompaniesQueryValue cases.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.company.value.CompanyLevel

class GetAllCompanies internal constructor() :
    RMSRequest,
    Pageable<GetAllCompanies>,
    Searchable<GetAllCompanies> {
    /**
     * Shared state: every option method writes here and build reads it, so all options must be set
     * before build is called.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "companies",
            queryParams = params
        )
    }

    override infix fun page(pageBuilder: PageBuilder.() -> Unit): GetAllCompanies = apply {
        params += PageBuilder().apply(pageBuilder).build()

    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllCompanies = apply {
        params += SearchBuilder().apply(searchBuilder).build()
    }

    /**
     * The lambda sets directions on a new SortBuilder, and only the fields it touches get an
     * option; for example, sort { companyName(true) } sets just companyName.
     */
    infix fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllCompanies =
        apply {
            params += SortBuilder().apply(sortBuilder).build()
        }

    infix fun levels(value: Set<CompanyLevel>) = apply { params.put(CompaniesQueryValue.Level(value)) }

    infix fun parentIds(value: Set<Int>) = apply { params.put(CompaniesQueryValue.ParentIds(value)) }
    infix fun ids(value: Set<Int>) = apply { params.put(CompaniesQueryValue.Ids(value)) }

    class SortBuilder internal constructor() {
        private var id: CompaniesSortOption.Id? = null
        private var parentId: CompaniesSortOption.ParentId? = null
        private var createdAt: CompaniesSortOption.CreatedAt? = null
        private var companyName: CompaniesSortOption.CompanyName? = null
        private var deviceCount: CompaniesSortOption.DeviceCount? = null

        internal fun build(): QueryParams {
            val params = QueryParams()
            // Gathers the chosen options into one SortOptionsQueryValue so they are sent together
            // under its single key.
            val value = SortOptionsQueryValue(setOf(id, parentId, createdAt, companyName, deviceCount))
            params.put(value.key, value.queryValue)
            return params
        }

        /**
         * Calling a setter again replaces that field's option, so the last direction given wins.
         */
        infix fun id(ascending: Boolean) = apply {
            id = CompaniesSortOption.Id(ascending)
        }

        infix fun parentId(ascending: Boolean) = apply {
            parentId = CompaniesSortOption.ParentId(ascending)
        }

        infix fun createdAt(ascending: Boolean) = apply {
            createdAt = CompaniesSortOption.CreatedAt(ascending)
        }

        infix fun companyName(ascending: Boolean) = apply {
            companyName = CompaniesSortOption.CompanyName(ascending)
        }

        infix fun deviceCount(ascending: Boolean) = apply {
            deviceCount = CompaniesSortOption.DeviceCount(ascending)
        }
    }
}
