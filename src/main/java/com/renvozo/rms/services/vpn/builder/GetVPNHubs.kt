/*
 * Builds the GET request that lists hubs, starting from empty query parameters that chained
 * methods fill in. Paging and search merge whole parameter sets into params, while the filter
 * methods put single typed values through the imported put helper. Each method returns the same
 * instance via apply, so filters must be set before build reads params.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetVPNHubs : RMSRequest, Pageable<GetVPNHubs>, Searchable<GetVPNHubs> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs",
            queryParams = params
        )

    override fun page(pageBuilder: PageBuilder.() -> Unit) = apply {
        params += PageBuilder().apply(pageBuilder).build()
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit) = apply {
        params += SearchBuilder().apply(searchBuilder).build()
    }

    fun ids(value: Set<Int>) = apply { params.put(VPNHubsQueryValue.Ids(value)) }

    fun companyIds(value: Set<Int>) = apply { params.put(VPNHubsQueryValue.CompanyIds(value)) }

    /**
     * Public Status constants are mapped to the query-value type rather than sent as their
     * strings; an empty set yields a Status value holding an empty set.
     */
    fun status(value: Set<Status>) = apply {
        params.put(VPNHubsQueryValue.Status(value.map { it.toQueryValue() }.toSet()))
    }

    fun tagIds(value: Set<Int>) = apply { params.put(VPNHubsQueryValue.TagIds(value)) }

    /**
     * Unlike the set-based filters, this takes a single type, converted to its query-value object
     * by Type.toQueryValue.
     */
    fun type(value: Type) = apply { params.put(value.toQueryValue()) }

    enum class Status(val value: String) {
        ENABLED("enabled"),
        DISABLED("disabled")
        ;

        /**
         * The when has no else branch, so adding a constant without a matching query type fails to
         * compile.
         */
        internal fun toQueryValue(): VPNHubsQueryValue.Status.Type = when(this){
            ENABLED -> VPNHubsQueryValue.Status.Type.ENABLED
            DISABLED -> VPNHubsQueryValue.Status.Type.DISABLED
        }
    }

    enum class Type{
        VPN_HUB,
        QUICK_CONNECT;

        internal fun toQueryValue(): VPNHubsQueryValue.Type = when(this){
            VPN_HUB -> VPNHubsQueryValue.Type.VPNHub
            QUICK_CONNECT -> VPNHubsQueryValue.Type.QuickConnect
        }
    }
}
