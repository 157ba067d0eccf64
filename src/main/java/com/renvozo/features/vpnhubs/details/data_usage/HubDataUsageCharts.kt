/*
 * Models the chart section as exactly one of four states; because the class is sealed, an
 * exhaustive when must handle each of them.
 */
package com.renvozo.features.vpnhubs.details.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.chart.HubDataUsageChartData

sealed class HubDataUsageCharts {
    data class Data(
        val sessionSent: HubDataUsageChartData,
        val sessionReceived: HubDataUsageChartData,
        val sessionTotal: HubDataUsageChartData,
        val totalDataUsed: HubDataUsageChartData,
    ) : HubDataUsageCharts()

    /**
     * Carries no payload, so one shared instance serves every loading state.
     */
    data object Loading : HubDataUsageCharts()

    data class Error(
        val title: String,
    ) : HubDataUsageCharts()

    data class Empty(
        val message: String,
    ) : HubDataUsageCharts()
}
