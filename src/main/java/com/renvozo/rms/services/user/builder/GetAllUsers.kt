/*
 * Collects query parameters for listing users and turns them into a GET request on users. Paging,
 * search, the id, role and company filters, and sorting all write into one shared QueryParams.
 * build reads that QueryParams only when it is called, so every setter must run before build. Each
 * setter returns the same instance, so calls can be chained inside the UserService builder lambda.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue

class GetAllUsers : RMSRequest, Pageable<GetAllUsers>, Searchable<GetAllUsers> {

    /**
     * Shared by all setters: page, search and sort merge a whole QueryParams into it, while the
     * three filters each put a single key-value pair.
     */
    private var params = QueryParams()

    override fun page(
        pageBuilder: PageBuilder.() -> Unit
    ): GetAllUsers {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(
        searchBuilder: SearchBuilder.() -> Unit
    ): GetAllUsers {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun ids(value: Set<Int>): GetAllUsers {
        UsersQueryValue.Ids(value).let {
            params.put(it.key, it.queryValue)
        }
        return this
    }

    fun roles(value: Set<Int>): GetAllUsers {
        UsersQueryValue.Roles(value).let {
            params.put(it.key, it.queryValue)
        }
        return this
    }

    fun companyIds(value: Set<Int>): GetAllUsers {
        UsersQueryValue.CompanyIds(value).let {
            params.put(it.key, it.queryValue)
        }
        return this
    }

    fun sort(
        sortBuilder: SortBuilder.() -> Unit
    ): GetAllUsers {
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }

    /**
     * Records at most one option per field; calling id or username again replaces the earlier
     * choice.
     */
    class SortBuilder {

        private var id: UserSortOption.Id? = null
        private var username: UserSortOption.Username? = null

        fun id(ascending: Boolean): SortBuilder {
            this.id = UserSortOption.Id(ascending)
            return this
        }

        fun username(ascending: Boolean): SortBuilder {
            this.username = UserSortOption.Username(ascending)
            return this
        }

        /**
         * Puts id before username into one set under a single sort key; an option that was never
         * chosen is still passed in as null.
         */
        internal fun build(): QueryParams {
            return QueryParams().apply {
                SortOptionsQueryValue(setOf(id, username)).let {
                    put(it.key, it.queryValue)
                }
            }
        }
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "users",
            queryParams = params
        )
    }
}
