/*
 * Turns a list of value and timestamp pairs into chart data, with one DataPoint per entry in the
 * same order. Each value is wrapped as binary-unit Bytes, and each timestamp is paired with the
 * shared formatter.
 */
@file:JvmName("DataUsageViewModelKt")

package com.renvozo.features.vpnhubs.details.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.chart.DataPoint
import com.renvozo.features.vpnhubs.details.data_usage.chart.HubDataUsageChartData
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter

// Converts raw values into chart points using binary byte units
internal fun List<DataValue>.getDataUsageChart(): HubDataUsageChartData {
    // The pattern string below matches the one the view model uses for its range label.
    val formatter = DateTimeFormatter.shared

    return HubDataUsageChartData(
        points = map { dataValue ->
            DataPoint(
                data = Bytes(dataValue.value, ByteFormatter.CountStyle.BINARY),
                timestamp = DataPoint.Timestamp(dataValue.timestamp, formatter, "yyyy-MM-dd HH:mm")
            )
        }
    )
}
