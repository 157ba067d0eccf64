/*
 * Drives a screen that charts one metric for a tag over a date range. The selected parameter tab
 * and the from/to bounds form each query. Construction, tab changes, new ranges and retry all go
 * through getMetricData, which cancels any running load and publishes Loading, then Empty, Content
 * or Error. dateRangeField is rebuilt from the bounds whenever they change. The delegate handles
 * back navigation and the date picker, and its callback writes the chosen bounds back here.
 */
package com.renvozo.features.taggeddevicesmetrics

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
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

class TaggedDevicesMetricsViewModel(
    val tag: Tag,
    private val getTaggedDevicesMetric: GetTaggedDevicesMetric,
    private val delegate: TaggedDevicesMetricsDelegate,
) : ViewModel() {
    enum class Parameter {
        TEMPERATURE,
        SIGNAL_STRENGTH,
        SENT,
        RECEIVED,
        ANALOG_INPUT,
        SATELLITES,
        SPEED,
    }

    /**
     * Pattern used both for the dateRangeField text and as the picker's display format.
     */
    private val format = "yyyy-MM-dd HH:mm"
    private val formatter = DateTimeFormatter.shared
    val tabs: List<Parameter> = Parameter.entries
    private val _selectedParameterTab = MutableStateFlow(Parameter.TEMPERATURE)
    val selectedParameterTab: StateFlow<Parameter> = _selectedParameterTab.asStateFlow()
    /**
     * Default start is local midnight at the beginning of yesterday. With the default end below,
     * the first load covers yesterday 00:00 through today 23:59.
     */
    private var dateFromInMillis = Clock
        .System
        .now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .minus(1, DateTimeUnit.DAY)
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()
    /**
     * Default end is today at 23:59:00 local time, so anything after that minute today falls
     * outside the range.
     */
    private var dateToInMillis = Clock
        .System
        .now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .atTime(23, 59)
        .toInstant(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()
    private val _dateRangeField = MutableStateFlow("")
    val dateRangeField: StateFlow<String> = _dateRangeField.asStateFlow()
    private val _state = MutableStateFlow<MetricState>(MetricState.Loading)
    val state: StateFlow<MetricState> = _state.asStateFlow()
    /**
     * Handle of the current load, kept so a new request can cancel one that is still running.
     */
    private var loadJob: Job? = null

    /**
     * Kotlin runs properties and init blocks in declaration order. This block must stay below the
     * date fields because both calls read those bounds.
     */
    init {
        updateDateField()
        getMetricData()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onSelectParameter(parameter: Parameter) {
        // Tapping the tab that is already selected does not reload.
        if (_selectedParameterTab.value == parameter) {
            return
        }
        _selectedParameterTab.update { parameter }
        getMetricData()
    }

    fun onSelectDateRange() {
        // Earliest pickable moment: three months before today's date, at local midnight plus one
        // minute.
        val minDate = Clock
            .System
            .now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(3, DateTimeUnit.MONTH)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .plus(1, DateTimeUnit.MINUTE)
            .toEpochMilliseconds()
        // Latest pickable moment matches the default end, today at 23:59 local time.
        val maxDate = Clock
            .System
            .now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(23, 59)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
        delegate.onSelectDateRange(
            fromInMillis = dateFromInMillis,
            toInMillis = dateToInMillis,
            displayFormat = format,
            minRangeInMillis = minDate,
            maxRangeInMillis = maxDate,
        ) { from, to ->
            if (dateFromInMillis == from && dateToInMillis == to) {
                // An unchanged range is ignored, so picking the same bounds triggers no reload.
                // The labeled return exits only this lambda.
                return@onSelectDateRange
            }
            // Bounds are stored before updateDateField and getMetricData run, because both read
            // them.
            dateFromInMillis = from
            dateToInMillis = to
            updateDateField()
            getMetricData()
        }
    }

    fun onRetry() {
        getMetricData()
    }

    private fun getMetricData() {
        // Cancelling first stops a slower, older request from overwriting the state for a newer
        // tab or range.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Loading is set inside the coroutine, so every reload first clears an earlier Empty,
            // Error or Content.
            _state.value = MetricState.Loading
            // One-to-one mapping from tabs to request types, with SIGNAL_STRENGTH mapping to
            // SIGNAL. Because the when is an expression, a new Parameter entry fails to compile
            // until it gets a branch here.
            val type = when (_selectedParameterTab.value) {
                Parameter.TEMPERATURE -> GetTaggedDevicesMetric.Type.TEMPERATURE
                Parameter.SIGNAL_STRENGTH -> GetTaggedDevicesMetric.Type.SIGNAL
                Parameter.SENT -> GetTaggedDevicesMetric.Type.SENT
                Parameter.RECEIVED -> GetTaggedDevicesMetric.Type.RECEIVED
                Parameter.ANALOG_INPUT -> GetTaggedDevicesMetric.Type.ANALOG_INPUT
                Parameter.SATELLITES -> GetTaggedDevicesMetric.Type.SATELLITES
                Parameter.SPEED -> GetTaggedDevicesMetric.Type.SPEED
            }
            val response = getTaggedDevicesMetric(
                tagId = tag.id,
                type = type,
                startMillis = dateFromInMillis,
                endMillis = dateToInMillis,
            )
            when (response) {
                is GetTaggedDevicesMetric.Response.Success -> {
                    // A successful response whose MetricData holds no data becomes Empty rather
                    // than an empty chart.
                    if (response.data.data.isEmpty()) {
                        _state.value = MetricState.Empty("No information about device")
                    } else {
                        _state.value = MetricState.Content(response.data)
                    }
                }
                is GetTaggedDevicesMetric.Response.Error -> {
                    // A null error message falls back to a generic retry prompt.
                    _state.value = MetricState.Error(
                        response.message ?: "Unable to load information, please try again."
                    )
                }
            }
        }
    }

    private fun updateDateField() {
        // Both millisecond bounds are divided by 1000 before formatting, so the formatter receives
        // whole seconds. The start and end texts are joined with " - ".
        _dateRangeField.value = "${formatter.stringLocalTimezone(dateFromInMillis / 1000L, format)} - ${formatter.stringLocalTimezone(dateToInMillis / 1000L, format)}"
    }
}
