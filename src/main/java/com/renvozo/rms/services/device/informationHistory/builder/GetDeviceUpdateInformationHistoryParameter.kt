/*
 * Describes the GET request for one parameter's history on a device at a given Timestamp. The id
 * goes into the path, and both the time and the parameter go into the query string.
 */
package com.renvozo.rms.services.device.informationHistory.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.informationHistory.value.DeviceUpdateInformationHistoryParameter
import com.renvozo.rms.services.device.informationHistory.value.DeviceUpdateInformationHistoryValue
import com.renvozo.utils.Timestamp

internal class GetDeviceUpdateInformationHistoryParameter (
    private val deviceId: Int,
    dateTime: Timestamp,
    parameter: DeviceUpdateInformationHistoryParameter
) : RMSRequest {

    private val params = QueryParams()

    /**
     * Both values go in through one put call at construction; build() only references this shared
     * QueryParams, so repeated builds send the same query.
     */
    init {
        params.put(
            DeviceUpdateInformationHistoryValue.DateTime(dateTime),
            DeviceUpdateInformationHistoryValue.Parameter(parameter)
        )
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/information-history/parameter",
            queryParams = params
        )
}
