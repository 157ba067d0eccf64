/*
 * Collects query parameters for listing invitations. Paging, search, role and company filters and
 * sort all add to one shared QueryParams, and build wraps that in a GET request. Every setter
 * returns the same instance so calls can be chained. Build reads params as they are when it is
 * called, so the setters must come first.
 */
package com.renvozo.rms.services.user.invites.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue

class GetAllInvitations :
    RMSRequest,
    Pageable<GetAllInvitations>,
    Searchable<GetAllInvitations> {
    private var params = QueryParams()

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "users/invitations",
        queryParams = params,
    )

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllInvitations {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllInvitations {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun roleIds(value: Set<Int>): GetAllInvitations {
        val roles = InvitationsQueryValue.Roles(value)
        params.put(roles.key, roles.queryValue)
        return this
    }

    fun companyIds(value: Set<Int>): GetAllInvitations {
        val ids = InvitationsQueryValue.CompanyIds(value)
        params.put(ids.key, ids.queryValue)
        return this
    }

    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllInvitations {
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }

    /**
     * Holds up to two sort choices, one per field, and turns them into a sort query parameter.
     */
    class SortBuilder {
        /**
         * Each field holds at most one option, so calling email or createdAt again replaces the
         * earlier choice.
         */
        private var email: InvitationSortOption.Email? = null
        private var createdAt: InvitationSortOption.CreatedAt? = null

        fun email(ascending: Boolean): SortBuilder {
            email = InvitationSortOption.Email(ascending)
            return this
        }

        fun createdAt(ascending: Boolean): SortBuilder {
            createdAt = InvitationSortOption.CreatedAt(ascending)
            return this
        }

        internal fun build(): QueryParams {
            val params = QueryParams()
            // Both fields always go into the set, even when unset, so it can contain null.
            // SortOptionsQueryValue decides how those entries shape the single sort parameter.
            val value = SortOptionsQueryValue(setOf(email, createdAt))
            params.put(value.key, value.queryValue)
            return params
        }
    }
}
