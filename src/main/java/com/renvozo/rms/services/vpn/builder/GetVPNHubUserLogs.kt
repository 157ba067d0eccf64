/*
 * Builds a GET request for the logs of one user on one hub. Both ids go into the path, and the
 * date range supplies the only query parameters.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest

class GetVPNHubUserLogs(
    private val hubId: Int,
    private val hubUserId: Int,
    dateRange: DateRange
) : RMSRequest {

    private var params = QueryParams() + dateRange.toQueryParams()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "vpn/hubs/$hubId/users/$hubUserId/logs",
            queryParams = params
        )
}
