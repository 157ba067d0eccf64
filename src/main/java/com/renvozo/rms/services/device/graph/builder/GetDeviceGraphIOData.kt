/*
 * Builds a GET request for one device's IO information, with the device id in the path and the
 * date range as query parameters.
 */
package com.renvozo.rms.services.device.graph.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest

class GetDeviceGraphIOData(private val deviceId: Int, dateRange: DateRange) : RMSRequest {
    private var params = QueryParams()

    /**
     * The date range is converted once at construction, so every build call reuses the same query.
     */
    init {
        params += dateRange.toQueryParams()
    }

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/$deviceId/information/io",
        queryParams = params
    )
}
