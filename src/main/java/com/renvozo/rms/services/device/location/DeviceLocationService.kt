/*
 * Fetches a device's location history by building a GetDeviceLocationHistory request and handing
 * it to the shared RMSHttpClient, which decodes the reply into
 * DeviceLocationHistoryDataListResponse.
 */
package com.renvozo.rms.services.device.location

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.location.builder.GetDeviceLocationHistory
import com.renvozo.rms.services.device.location.response.DeviceLocationHistoryDataListResponse

class DeviceLocationService(
    private val client: RMSHttpClient
) {
    /**
     * The response class is passed so the client knows what to decode into, and the outcome comes
     * back wrapped in RMSResult.
     */
    suspend fun getDeviceLocationHistory(deviceId: Int, dateRange: DateRange): RMSResult<DeviceLocationHistoryDataListResponse> {
        return client.request(GetDeviceLocationHistory(deviceId, dateRange), DeviceLocationHistoryDataListResponse::class)
    }
}
