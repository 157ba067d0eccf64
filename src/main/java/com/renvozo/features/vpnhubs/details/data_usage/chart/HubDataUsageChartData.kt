/*
 * Holds one chart series as a list of timestamped byte points.
 */
package com.renvozo.features.vpnhubs.details.data_usage.chart

data class HubDataUsageChartData(
    val points: List<DataPoint>,
)
