/*
 * Describes the GET request for one device's information history at a single Timestamp. The device
 * id goes into the path and the time goes into the query string.
 */
package com.renvozo.rms.services.device.informationHistory.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.informationHistory.value.DeviceUpdateInformationHistoryValue
import com.renvozo.utils.Timestamp

internal class GetDeviceUpdateInformationHistory (
    private val deviceId: Int,
    dateTime: Timestamp
) : RMSRequest {

    private val params = QueryParams()

    /**
     * The date-time is added once, at construction, so every build() call reuses this same
     * QueryParams instance.
     */
    init {
        params.put(
            DeviceUpdateInformationHistoryValue.DateTime(dateTime)
        )
    }

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/information-history",
            queryParams = params
        )
}
