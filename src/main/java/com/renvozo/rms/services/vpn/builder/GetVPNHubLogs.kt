/*
 * Builds a GET request for a hub's logs, filtered only by the date range given at construction. No
 * method here adds further query parameters, so params stays as first built.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubLogs(
    private val hubId: Int,
    dateRange: DateRange
) : RMSRequest {

    private var params = QueryParams() + dateRange.toQueryParams()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/logs",
            queryParams = params
        )
}
