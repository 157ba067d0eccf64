/*
 * Exposes the connection access log listing as a suspend call: the caller's lambda configures a
 * fresh GetAllMobileDeviceConnectionAccessLogs, and RMSHttpClient.request sends it and decodes the
 * reply into MobileDeviceConnectionAccessLogsDataListResponse wrapped in RMSResult.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.builder.GetAllMobileDeviceConnectionAccessLogs
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.response.MobileDeviceConnectionAccessLogsDataListResponse

class MobileDeviceConnectionAccessLogsService(private val client: RMSHttpClient) {
    /**
     * With the default empty lambda the request goes out with no filters, paging, search or
     * sorting.
     */
    suspend fun getAllAccessLogs(
        builder: GetAllMobileDeviceConnectionAccessLogs.() -> Unit = {},
    ): RMSResult<MobileDeviceConnectionAccessLogsDataListResponse> = client.request(
        request = GetAllMobileDeviceConnectionAccessLogs().apply(builder),
        clazz = MobileDeviceConnectionAccessLogsDataListResponse::class
    )
}
