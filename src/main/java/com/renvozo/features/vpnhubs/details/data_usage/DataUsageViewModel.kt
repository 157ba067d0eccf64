/*
 * Holds the state behind a hub's data usage screen: a chart state, a formatted date-range label
 * and the selected chart type, each exposed as a read-only StateFlow. Construction formats the
 * default range and starts the first load. Picking a range goes through the Delegate, whose
 * callback stores the new bounds, reformats the label and reloads, while refresh and retry reload
 * the stored range. Every load sets Loading first, then getLogs replaces any running job and maps
 * the response to Data, Empty or Error.
 */
package com.renvozo.features.vpnhubs.details.data_usage

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType.TOTAL
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts.Loading
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class DataUsageViewModel(
    private val sharedHub: Hub,
    private val getDataUsageLogs: GetDataUsageLogs,
    private val delegate: Delegate,
): ViewModel() {

    /**
     * Used both for the range label and as the display format handed to the Delegate.
     */
    private val format = "yyyy-MM-dd HH:mm"
    private val formatter = DateTimeFormatter.shared

    /**
     * Implemented by the host to show a range picker; the view model changes nothing until
     * onApplied is called with the chosen start and end in epoch milliseconds.
     */
    interface Delegate {
        fun onSelectDateRange(
            fromInMillis: Long,
            toInMillis: Long,
            displayFormat: String,
            minRangeInMillis: Long,
            maxRangeInMillis: Long,
            onApplied: (Long, Long) -> Unit
        )
    }

    /**
     * Starts as Loading, so a collector sees a pending state before the first load finishes.
     */
    private val _dataUsageCharts = MutableStateFlow<HubDataUsageCharts>(Loading)
    val dataUsageCharts = _dataUsageCharts.asStateFlow()

    /**
     * Replaced during construction by updateDateRangeField in init.
     */
    private val _dateRangeField = MutableStateFlow("")
    val dateRangeField = _dateRangeField.asStateFlow()

    private val _chartDataType = MutableStateFlow(TOTAL)
    val chartDataType = _chartDataType.asStateFlow()

    /**
     * The default range runs from yesterday 00:00 to today 23:59:59 local time, read once at
     * construction; these two fields are the only inputs to each load and to the label.
     */
    private var dateRangeFromMillis = yesterdayAtStartOfDay()
    private var dateRangeToMillis = todayAtTheEndOfDay()

    /**
     * Kept so that a new load can cancel the previous one.
     */
    private var logsJob: Job? = null

    // Lower bound for the selectable range: one minute after the start of the day three months ago
    private fun threeMonthsAgoAtStartOfDay(): Long {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(3, DateTimeUnit.MONTH)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .plus(1, DateTimeUnit.MINUTE)
            .toEpochMilliseconds()
    }

    /**
     * Property initialisers and init blocks run in textual order, so the range fields above are
     * already set when the label and the first load read them.
     */
    init {
        updateDateRangeField()

        _dataUsageCharts.value = Loading
        getLogs()
    }

    fun onSelectDateRange() {
        // The limits are recomputed on each call, so the allowed window moves with the clock, from
        // about three months back to today's 23:59:59.
        delegate.onSelectDateRange(
            fromInMillis = dateRangeFromMillis,
            toInMillis = dateRangeToMillis,
            displayFormat = format,
            minRangeInMillis = threeMonthsAgoAtStartOfDay(),
            maxRangeInMillis = todayAtTheEndOfDay()
        ) { fromInMillis, toInMillis ->
            if (dateRangeFromMillis == fromInMillis && dateRangeToMillis == toInMillis) {
                // Same bounds as now: this returns from the callback only, leaving the label and
                // charts as they are, with no reload.
                return@onSelectDateRange
            }

            dateRangeFromMillis = fromInMillis
            dateRangeToMillis = toInMillis

            updateDateRangeField()

            // Set before the request so the old range's charts are not shown while the new range
            // loads.
            _dataUsageCharts.value = Loading

            getLogs()
        }
    }

    /**
     * Reloads the stored range; the bounds are not recomputed, so the end stays as it was picked.
     */
    fun onRefresh() {
        _dataUsageCharts.value = Loading
        getLogs()
    }

    fun onRetry() {
        _dataUsageCharts.value = Loading
        getLogs()
    }

    fun onChangeChartType(type: ChartDataType) {
        // Skips the write when unchanged; a StateFlow would also drop an equal value.
        if (_chartDataType.value == type) return

        _chartDataType.value = type
    }

    private fun getLogs() {
        // Cancelling first keeps an older, slower request for a previous range from overwriting
        // the newer result.
        logsJob?.cancel()
        logsJob = scope
            .launch {
                val response = getDataUsageLogs(
                    hubId = sharedHub.id,
                    fromMillis = dateRangeFromMillis,
                    toMillis = dateRangeToMillis
                )

                if (response is GetDataUsageLogs.Response.Success) {
                    val logs = response.data

                    // Builds four series from the same logs in the same order; sessionTotal adds
                    // sent and received for each entry, for example 300 sent and 700 received give
                    // a 1000-byte point.
                    _dataUsageCharts.value = HubDataUsageCharts.Data(
                        sessionSent = logs.map { DataValue(it.sessionBytesSent.toDouble(), it.timestamp) }.getDataUsageChart(),
                        sessionReceived = logs.map { DataValue(it.sessionBytesReceived.toDouble(), it.timestamp) }.getDataUsageChart(),
                        sessionTotal = logs.map { DataValue(it.sessionBytesSent + it.sessionBytesReceived.toDouble(), it.timestamp) }.getDataUsageChart(),
                        totalDataUsed = logs.map { DataValue(it.totalBytesUsed.toDouble(), it.timestamp) }.getDataUsageChart()
                    )

                } else if (response is GetDataUsageLogs.Response.Empty) {
                    _dataUsageCharts.value = HubDataUsageCharts.Empty(
                        message = "No information at selected range"
                    )

                } else if (response is GetDataUsageLogs.Response.Error) {
                    // Falls back to a fixed title when the error carries no message.
                    _dataUsageCharts.value = HubDataUsageCharts.Error(
                        title = response.message ?: "Unable to load data, try again",
                    )
                }
            }
    }

    private fun updateDateRangeField() {
        // Millisecond bounds are truncated to whole seconds for the formatter, for example 90500
        // ms becomes 90.
        val epochSecondsFrom = dateRangeFromMillis / 1000
        val epochSecondsTo = dateRangeToMillis / 1000

        val fromString = formatter.stringLocalTimezone(timestamp = epochSecondsFrom, pattern = format)
        val toString = formatter.stringLocalTimezone(timestamp = epochSecondsTo, pattern = format)

        _dateRangeField.value = "$fromString - $toString"
    }

    /**
     * The last second of today in the device's time zone, as epoch milliseconds; it serves as both
     * the default end and the picker's maximum.
     */
    private fun todayAtTheEndOfDay(): Long {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(LocalTime(23, 59, 59))
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }

    /**
     * Midnight at the start of yesterday in the device's time zone, used as the default range
     * start.
     */
    private fun yesterdayAtStartOfDay(): Long {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(1, DateTimeUnit.DAY)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }
}
