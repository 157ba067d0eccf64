/*
 * Builds a GET request for ungrouped single-parameter data across one company's devices. The
 * parameter and the date range go into the query, and the company id goes into the path.
 */
package com.renvozo.rms.services.device.graph.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.graph.value.DeviceGraphDataParameter
import com.renvozo.rms.services.device.graph.value.DevicesSingleParameterQueryValue

class GetDevicesSingleParameterByCompany(
    private val companyId: Int,
    parameter: DeviceGraphDataParameter,
    dateRange: DateRange
) : RMSRequest {
    private var params = QueryParams()

    /**
     * The data parameter is put first and the date range parameters are appended after it, all at
     * construction.
     */
    init {
        params.put(DevicesSingleParameterQueryValue.DataParameter(parameter))
        params += dateRange.toQueryParams()
    }

    /**
     * For example, a companyId of 12 gives the path devices/companies/12/data, without the group
     * segment.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/companies/$companyId/data",
        queryParams = params
    )
}
