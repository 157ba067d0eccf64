package com.renvozo.rms.services.device.statistics

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.builder.GetDevicesStatistics
import com.renvozo.rms.services.device.statistics.response.DevicesStatisticsDataListResponse
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

/**
 * Statistics related calls
 * @param client http client
 */
class DeviceStatisticsService(
    private val client: RMSHttpClient,
) {

    /**
     * Get device statistics
     */
    suspend fun getDevicesStatistics(
        charts: Set<DevicesStatisticsCharts>,
        builder: GetDevicesStatistics.() -> Unit = {}
    ): RMSResult<DevicesStatisticsDataListResponse> = client.request(
        GetDevicesStatistics(
            charts = charts
        ).apply(builder),
        DevicesStatisticsDataListResponse::class,
    )
}
