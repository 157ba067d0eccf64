/*
 * Builds the GET request for the routes of the quick hub named in the path, with optional paging
 * sent as query parameters.
 */
package com.renvozo.rms.services.vpn.route.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

class GetQuickVPNHubRoutes internal constructor(private val hubId: Int) : RMSRequest, Pageable<GetQuickVPNHubRoutes> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/quick-hubs/$hubId/routes",
            queryParams = params,
        )

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetQuickVPNHubRoutes {
        // Adds the parameters built by the caller's lambda to params and returns this for
        // chaining. build reads params when it runs, so page must be called before it.
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }
}
