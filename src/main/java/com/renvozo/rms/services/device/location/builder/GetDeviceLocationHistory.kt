/*
 * Describes a GET request for one device's location history; the date range is turned into query
 * parameters once, when the object is created, and every build call reuses them.
 */
package com.renvozo.rms.services.device.location.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest

class GetDeviceLocationHistory(
    private val deviceId: Int,
    dateRange: DateRange,
) : RMSRequest {

    private var params = QueryParams()

    init {
        params += dateRange.toQueryParams()
    }

    /**
     * With deviceId 42 the path becomes devices/42/locations/history.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/locations/history",
            queryParams = params
        )
    }
}
