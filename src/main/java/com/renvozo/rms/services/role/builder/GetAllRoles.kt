/*
 * Builds the GET request for roles, with its query string assembled from chained calls. Paging,
 * search and sort each run their own builder and merge the resulting params through plus, while
 * companyIds and type put a single key into the current params. build reads params when it is
 * called, so every setter has to run before build.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.role.value.RoleType

class GetAllRoles : RMSRequest,
    Pageable<GetAllRoles>,
    Searchable<GetAllRoles> {

    /**
     * This is a var because page, search and sort reassign it to the result of plus, while
     * companyIds and type change it in place.
     */
    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "roles",
            queryParams = params
        )
    }

    override fun page(
        pageBuilder: PageBuilder.() -> Unit
    ): GetAllRoles {
        val pageParams = PageBuilder().apply(pageBuilder).build()
        params = params.plus(pageParams)
        return this
    }

    override fun search(
        searchBuilder: SearchBuilder.() -> Unit
    ): GetAllRoles {
        val searchParams = SearchBuilder().apply(searchBuilder).build()
        params = params.plus(searchParams)
        return this
    }

    fun companyIds(value: Set<Int>): GetAllRoles {
        val queryValue = RolesQueryValue.CompanyIds(value)
        params.put(queryValue.key, queryValue.queryValue)
        return this
    }

    fun type(value: RoleType): GetAllRoles {
        val queryValue = RolesQueryValue.Type(value)
        params.put(queryValue.key, queryValue.queryValue)
        return this
    }

    /**
     * The sort builder's output is merged into params in the same way as paging and search.
     */
    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllRoles {
        val sortParams = SortBuilder().apply(sortBuilder).build()
        params = params.plus(sortParams)
        return this
    }

    class SortBuilder {
        /**
         * Stays null until id is called; build wraps it in a one-element set either way.
         */
        private var id: RolesSortOption.Id? = null

        internal fun build(): QueryParams {
            val params = QueryParams()
            val value = SortOptionsQueryValue(
                setOf(
                    id
                )
            )
            params.put(value.key, value.queryValue)
            return params
        }

        /**
         * The direction is kept in a RolesSortOption.Id, which uses the field name id.
         */
        fun id(ascending: Boolean): SortBuilder {
            id = RolesSortOption.Id(ascending)
            return this
        }
    }
}
