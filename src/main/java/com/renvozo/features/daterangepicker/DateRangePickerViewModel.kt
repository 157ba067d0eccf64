/*
 * Keeps the picker's current start and end in milliseconds and republishes both as formatted
 * strings through state flows after every change. Each selection handler replaces one bound and
 * reformats both. The min/max getters give each bound the other bound as its limit, with the outer
 * limits taken from the configuration. The chosen range reaches the caller only when onApply runs
 * the configured callback.
 */
package com.renvozo.features.daterangepicker

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DateRangePickerViewModel(val configuration: Configuration): ViewModel() {

    private val formatter = DateTimeFormatter.shared
    private var _from = configuration.fromInMillis

    private val _fromDate = MutableStateFlow("")
    val fromDate: StateFlow<String> = _fromDate.asStateFlow()

    private var _to = configuration.toInMillis

    private val _toDate = MutableStateFlow("")
    val toDate: StateFlow<String> = _toDate.asStateFlow()

    /**
     * This runs after _from, _to and both flows are initialised, so the strings show the initial
     * range before any selection.
     */
    init {
        updateFields()
    }

    val from get() = _from
    val to get() = _to

    val fromMinValue get() = configuration.minRangeInMillis
    val fromMaxValue get() = _to

    val toMinValue get() = _from
    val toMaxValue get() = configuration.maxRangeInMillis

    fun onFromSelected(valueInMillis: Long) {
        _from = valueInMillis
        updateFields()
    }

    fun onToSelected(valueInMillis: Long) {
        _to = valueInMillis
        updateFields()
    }

    fun onApply() {
        configuration.onApplied.invoke(_from, _to)
    }

    // The formatter takes seconds, the picker works in milliseconds
    private fun updateFields() {
        // Integer division drops the sub-second part, so 90500 ms becomes 90 s.
        _fromDate.value = formatter.stringLocalTimezone(_from / 1000, configuration.displayFormat)
        _toDate.value = formatter.stringLocalTimezone(_to / 1000, configuration.displayFormat)
    }
}
