/*
 * Builds the GET request that lists VPN hub users, with optional filters, paging and search added
 * through chained calls before build. Every filter, page and search method writes into the one
 * params field and returns this same instance. Because of that, calls can be chained in any order,
 * and a later build reflects all of them.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetVPNHubsUsers internal constructor() : RMSRequest, Pageable<GetVPNHubsUsers>,
    Searchable<GetVPNHubsUsers> {

    /**
     * The hub user kinds that the type filter accepts.
     */
    enum class Type(val value: String) {
        DEVICE("device"),
        RMS_USER("rms_user"),
        CUSTOM_USER("custom_user");

        /**
         * String conversion yields the wire value, so RMS_USER becomes rms_user rather than the
         * constant name.
         */
        override fun toString(): String {
            return value
        }
    }

    private var params: QueryParams = QueryParams()

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "vpn/hubs/users",
        queryParams = params
    )

    /**
     * Runs the caller's lambda on a fresh PageBuilder, then adds the resulting params to this
     * request's params.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit) =
        apply { this.params += PageBuilder().apply(pageBuilder).build() }

    /**
     * Works the same way as page, but uses a SearchBuilder.
     */
    override fun search(searchBuilder: SearchBuilder.() -> Unit) =
        apply { this.params += SearchBuilder().apply(searchBuilder).build() }

    /**
     * An empty set is still passed on as a Type filter.
     */
    fun type(value: Set<Type>) =
        apply { params.put(VPNHubsUsersQueryValue.Type(value)) }

    fun companyIds(value: Set<Int>) =
        apply { params.put(VPNHubsUsersQueryValue.CompanyIds(value)) }

    fun hubIds(value: Set<Int>) =
        apply { params.put(VPNHubsUsersQueryValue.HubIds(value)) }

    fun ids(value: Set<Int>) =
        apply { params.put(VPNHubsUsersQueryValue.Ids(value)) }
}
