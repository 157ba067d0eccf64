package com.renvozo.rms.services.device.dataUsage

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.dataUsage.builder.GetDeviceDataUsage
import com.renvozo.rms.services.device.dataUsage.response.DeviceDataUsageDataListResponse

/**
 * Returns results wrapped in RMSResult rather than as a raw response.
 */
class DeviceDataUsageService(private val client: RMSHttpClient) {

    /**
     * Get device data usage with filter options
     *
     * @param dateRange contains start and end dates of data usage information extraction
     */
    suspend fun getDeviceDataUsage(
        deviceId: Int,
        dateRange: DateRange
    ): RMSResult<DeviceDataUsageDataListResponse> {
        // Sends GET devices/{deviceId}/data-usage with the date range as query parameters.
        val request = GetDeviceDataUsage(deviceId, dateRange)
        return client.request(
            request = request,
            clazz = DeviceDataUsageDataListResponse::class
        )
    }
}
