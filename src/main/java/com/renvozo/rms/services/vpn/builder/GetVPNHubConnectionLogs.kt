/*
 * Builds a GET request for a hub's user-connection logs, seeded with the date range's query
 * parameters. page and search each merge a built parameter set into the shared params and return
 * the same instance, so they chain and must run before build reads params.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubConnectionLogs(
    private val hubId: Int,
    dateRange: DateRange
) : RMSRequest, Pageable<GetVPNHubConnectionLogs>, Searchable<GetVPNHubConnectionLogs> {

    /**
     * A var because page and search replace it with the result of adding their built parameters
     * with +.
     */
    private var params = QueryParams() + dateRange.toQueryParams()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/logs/user-connections",
            queryParams = params
        )

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetVPNHubConnectionLogs {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetVPNHubConnectionLogs {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }
}
