/*
 * Holds a report definition and publishes its display fields as a StateFlow of State for
 * observers. The constructor builds the first State, including the next scheduled generation date.
 * setActive and toggle each replace the whole State with a copy, so collectors see every change.
 * The active flag lives in a private var and is mirrored into State, while selection lives only in
 * State.
 */
package com.renvozo.rms.features.common.domain.model.report

import com.renvozo.utils.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime

data class Report(
    val id: Int,
    val companyId: Int,
    val companyName: String,
    val createdAt: String,
    val generatedAt: String?,
    val startDate: String?,
    val endDate: String?,
    val name: String,
    val appliedFor: AppliedFor,
    val appliedList: List<AppliedItem>,
    val description: String,
    val type: Type,
    val period: Period,
    val parameters: List<Parameter>,
    private var _isActive: Boolean,
) {
    private val formatter = DateTimeFormatter.shared

    /**
     * This initializer calls calculateNextReportGeneration, which reads formatter, so formatter
     * must stay declared above it; property initializers run in order, and formatter would
     * otherwise still be unset for periodic reports.
     */
    private val _state = MutableStateFlow(
        State(
            id = id,
            companyId = companyId,
            companyName = companyName,
            name = name,
            appliedFor = appliedFor,
            description = description,
            isActive = _isActive,
            type = type,
            period = period,
            nextReportAt = calculateNextReportGeneration(),
            selected = false
        )
    )
    val state: StateFlow<State> = _state.asStateFlow()

    val isActive get() = _isActive
    fun setActive(value: Boolean) {
        _isActive = value
        // nextReportAt is recomputed because turning a report off makes it "-" and turning it back
        // on restores a date.
        _state.value = _state.value.copy(isActive = _isActive, nextReportAt = calculateNextReportGeneration())
    }

    val selected get() = _state.value.selected
    fun toggle() {
        _state.value = _state.value.copy(selected = !_state.value.selected)
    }

    // Returns "-" when no scheduled generation applies, otherwise the next generation date.
    private fun calculateNextReportGeneration(): String {
        if (type != Type.PERIODIC) return "-"
        if (!_isActive) return "-"
        if (period == Period.CUSTOM) return "-"

        // The base date is the last generation day when generatedAt is set; it must then be an ISO
        // date string. Otherwise it is the day after createdAt, which is parsed with the pattern
        // shown.
        var nextDate: LocalDate = if (generatedAt != null) {
            generatedAt.toLocalDate()
        } else {
            formatter.stringToLocalISO(createdAt, "yyyy-MM-dd HH:mm:ss")
                .toLocalDateTime().date
                .plus(1, DateTimeUnit.DAY)
        }

        when (period) {
            Period.DAY -> {
                // A never-generated daily report created on day N already has base N+1, so one day
                // is added only after a generation: generated on day N gives N+1.
                if(generatedAt != null) {
                    nextDate = nextDate.plus(1, DateTimeUnit.DAY)
                }
            }

            Period.WEEK -> {
                // Unlike DAY, this adds to either base, so a never-generated weekly report created
                // on day N gets N+8.
                nextDate = nextDate.plus(1, DateTimeUnit.WEEK)
            }

            Period.MONTH -> {
                nextDate = nextDate.plus(1, DateTimeUnit.MONTH)
            }

            else -> {}
        }

        // LocalDate.toString yields an ISO yyyy-MM-dd string.
        return nextDate.toString()
    }

    enum class AppliedFor {
        DEVICE,
        TAG,
        COMPANY
    }

    data class AppliedItem(
        val id: Int,
        val name: String,
        val description: String? = null
    )

    enum class Parameter {
        DEVICE_UPTIME,
        TEMPERATURE,
        CONNECTION_UPTIME,
        CONNECTION_TYPE,
        OPERATOR,
        DATA_USAGE,
        SIGNAL
    }

    enum class Period {
        DAY,
        WEEK,
        MONTH,
        CUSTOM
    }

    data class State(
        val id: Int,
        val companyId: Int,
        val companyName: String,
        val name: String,
        val appliedFor: AppliedFor,
        val description: String,
        val isActive: Boolean,
        val type: Type,
        val period: Period,
        val nextReportAt: String,
        val selected: Boolean = false
    )

    enum class Type {
        SINGLE,
        PERIODIC
    }
}
