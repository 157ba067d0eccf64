/*
 * Describes the GET request for a device's history date-times, with the device id in the path and
 * no query parameters.
 */
package com.renvozo.rms.services.device.informationHistory.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class GetDeviceUpdateInformationHistoryDateTimes(
    private val deviceId: Int,
) : RMSRequest {

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/$deviceId/information-history/datetimes"
        )
}
