/*
 * Loads a device's location history for a chosen time range and exposes it as a view state plus a
 * formatted range label. The range starts at midnight of the previous local day and ends at 23:59
 * of today, in the system time zone. Init formats the label first and then starts the first load.
 * A range picker is opened through the Delegate, and only a changed range is stored, relabelled
 * and reloaded. Each load cancels the previous job, so a slower earlier response cannot overwrite
 * the state for a newer range.
 */
package com.renvozo.features.devicelocation.history

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class DeviceLocationHistoryViewModel(
    private val deviceId: Int,
    val deviceName: String,
    private val getDeviceLocationHistory: GetDeviceLocationHistory,
    private val delegate: Delegate,
) : ViewModel() {

    /**
     * The same pattern formats the range label and is passed to the picker as its display format,
     * so both show the same layout.
     */
    private val format = "yyyy-MM-dd HH:mm"
    private val formatter = DateTimeFormatter.shared

    private val _viewState = MutableStateFlow<DeviceLocationHistoryViewState>(DeviceLocationHistoryViewState.Loading)
    val viewState: StateFlow<DeviceLocationHistoryViewState> = _viewState.asStateFlow()

    private val _dateRangeField = MutableStateFlow("")
    val dateRangeField: StateFlow<String> = _dateRangeField.asStateFlow()

    /**
     * Starts at 00:00 of the previous local day: opened on a Wednesday, the range begins Tuesday
     * at 00:00, so the default covers two calendar days.
     */
    private var dateFromInMillis: Long = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .minus(DateTimeUnit.DAY)
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    private var dateToInMillis = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .atTime(23, 59)
        .toInstant(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()
    /**
     * Keeps a reference to the running load so that a newer request can cancel it.
     */
    private var historyJob: Job? = null

    init {
        updateDateRangeField()
        getHistory()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onRetry() {
        getHistory()
    }

    fun onSelectDateRange() {
        // Earliest moment the picker may offer: one minute past local midnight on the same date
        // one year earlier.
        val minRange = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(1, DateTimeUnit.YEAR)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .plus(1, DateTimeUnit.MINUTE)
            .toEpochMilliseconds()

        // Latest moment the picker may offer is 23:59 today, the same as the default end.
        val maxRange = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(23, 59)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

        // The picker gets the current range, the pattern and both bounds; onApplied returns the
        // chosen range in milliseconds, and if it equals the stored pair nothing is relabelled or
        // reloaded.
        delegate.onSelectDateRange(
            fromInMillis = dateFromInMillis,
            toInMillis = dateToInMillis,
            displayFormat = format,
            minRangeInMillis = minRange,
            maxRangeInMillis = maxRange,
        ) { from, to ->
            if (dateFromInMillis != from || dateToInMillis != to) {
                dateFromInMillis = from
                dateToInMillis = to
                updateDateRangeField()
                getHistory()
            }
        }
    }

    private fun getHistory() {
        // Cancelling first means only the newest request can write its result to _viewState.
        historyJob?.cancel()
        historyJob = scope.launch {
            // Loading is set inside the coroutine, so a retry or a range change shows it again
            // before each request.
            _viewState.value = DeviceLocationHistoryViewState.Loading
            when (val response = getDeviceLocationHistory(deviceId, dateFromInMillis, dateToInMillis)) {
                is GetDeviceLocationHistory.Response.Data -> {
                    _viewState.value = DeviceLocationHistoryViewState.Content(response.history)
                }

                is GetDeviceLocationHistory.Response.Error -> {
                    // The fallback text is used only when no message came back; otherwise title is
                    // null and message carries the message.
                    _viewState.value = DeviceLocationHistoryViewState.Error(
                        title = if (response.message == null) "Unable to get location history, try again" else null,
                        message = response.message,
                    )
                }

                is GetDeviceLocationHistory.Response.Empty -> {
                    // Empty gets its own fixed message, so a range with no points is told apart
                    // from a failed load.
                    _viewState.value = DeviceLocationHistoryViewState.Empty(
                        message = "This device does not have any location history at the selected date range",
                    )
                }
            }
        }
    }

    private fun updateDateRangeField() {
        // Milliseconds are divided by 1000 before formatting, so 90500 is passed as 90 and the
        // fractional second is dropped.
        val from = formatter.stringLocalTimezone(dateFromInMillis / 1000, format)
        val to = formatter.stringLocalTimezone(dateToInMillis / 1000, format)
        // The label takes the form "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm".
        _dateRangeField.value = "$from - $to"
    }

    /**
     * Implemented by the screen's owner, which handles going back and lets the user pick a range,
     * then calls onApplied with the chosen bounds.
     */
    interface Delegate {
        fun onBack()
        /**
         * The min and max bounds default to null when a caller leaves them out.
         */
        fun onSelectDateRange(
            fromInMillis: Long,
            toInMillis: Long,
            displayFormat: String,
            minRangeInMillis: Long? = null,
            maxRangeInMillis: Long? = null,
            onApplied: (Long, Long) -> Unit,
        )
    }
}
