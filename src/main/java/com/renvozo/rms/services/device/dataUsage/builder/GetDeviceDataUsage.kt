/*
 * Builds a GET request for one device's data usage at "devices/{deviceId}/data-usage". The date
 * range is turned into query parameters once, when the object is constructed, and build reuses
 * those parameters on every call.
 */
package com.renvozo.rms.services.device.dataUsage.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest

/**
 * @param dateRange contains start and end dates of data usage information extraction
 */
class GetDeviceDataUsage(private val deviceId: Int, dateRange: DateRange) : RMSRequest {
    private var params = QueryParams().plus(dateRange.toQueryParams())

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/data-usage",
            queryParams = params
        )
    }
}
