/*
 * Converts a stored Report into the editable ReportForm. The report's type picks the Single or
 * Periodic builder, and its period picks the concrete variant. Enum and list fields pass through
 * small one-to-one mappers. Date strings become the first instant of that day in the system time
 * zone, and a missing date falls back to the start of today. A periodic report with any period
 * other than day, week or month has no variant, so the conversion throws.
 */
package com.renvozo.features.create_or_update_report

import com.renvozo.rms.features.common.domain.model.report.Report
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * This when has no else branch, so the file compiles only while it covers every Report.Type value.
 */
internal fun Report.toForm(): ReportForm = when (type) {
    Report.Type.SINGLE -> toFormSingle(this)
    Report.Type.PERIODIC -> toFormPeriodic(this)
}

/**
 * Maps by name with no else branch, so a new Report.AppliedFor value stops compilation here rather
 * than being mapped silently.
 */
private fun Report.AppliedFor.toForm(): ReportForm.AppliedFor = when (this) {
    Report.AppliedFor.DEVICE -> ReportForm.AppliedFor.DEVICE
    Report.AppliedFor.TAG -> ReportForm.AppliedFor.TAG
    Report.AppliedFor.COMPANY -> ReportForm.AppliedFor.COMPANY
}

/**
 * JvmName keeps this apart from the AppliedItem list overload below. On the JVM both functions
 * erase to a List parameter and would otherwise clash.
 */
@JvmName("parametersToForm")
private fun List<Report.Parameter>.toForm(): List<ReportForm.Parameter> {
    return map { parameter -> parameter.toForm() }
}

private fun Report.Parameter.toForm(): ReportForm.Parameter {
    return when (this) {
        Report.Parameter.DEVICE_UPTIME -> ReportForm.Parameter.DEVICE_UPTIME
        Report.Parameter.TEMPERATURE -> ReportForm.Parameter.TEMPERATURE
        Report.Parameter.CONNECTION_UPTIME -> ReportForm.Parameter.CONNECTION_UPTIME
        Report.Parameter.CONNECTION_TYPE -> ReportForm.Parameter.CONNECTION_TYPE
        Report.Parameter.OPERATOR -> ReportForm.Parameter.OPERATOR
        Report.Parameter.DATA_USAGE -> ReportForm.Parameter.DATA_USAGE
        Report.Parameter.SIGNAL -> ReportForm.Parameter.SIGNAL
    }
}

/**
 * Copies each item field by field, keeping order and duplicates; an empty list stays empty.
 */
private fun List<Report.AppliedItem>.toForm(): List<ReportForm.AppliedItem> {
    return map { item ->
        ReportForm.AppliedItem(
            id = item.id,
            name = item.name,
            description = item.description,
        )
    }
}

/**
 * Every branch copies the shared fields the same way, and only Custom also reads dates. Each
 * missing date falls back on its own, so a report with only a start date gets today's start as its
 * end.
 */
private fun toFormSingle(report: Report): ReportForm.Single {
    return when (report.period) {
        Report.Period.DAY -> ReportForm.Single.LastDay(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
        )

        Report.Period.WEEK -> ReportForm.Single.LastWeek(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
        )

        Report.Period.MONTH -> ReportForm.Single.LastMonth(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
        )

        Report.Period.CUSTOM -> ReportForm.Single.Custom(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
            startDateMillis = report.startDate?.stringDateToLocalEpochMillis()
                ?: localDateInMillis(),
            endDateMillis = report.endDate?.stringDateToLocalEpochMillis() ?: localDateInMillis(),
        )
    }
}

/**
 * Weekly and Monthly read only startDate and never endDate, while Daily reads neither.
 */
private fun toFormPeriodic(report: Report): ReportForm.Periodic {
    return when (report.period) {
        Report.Period.DAY -> ReportForm.Periodic.Daily(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
        )

        Report.Period.WEEK -> ReportForm.Periodic.Weekly(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
            startDateMillis = report.startDate?.stringDateToLocalEpochMillis()
                ?: localDateInMillis(),
        )

        Report.Period.MONTH -> ReportForm.Periodic.Monthly(
            name = report.name,
            description = report.description,
            applyFor = report.appliedFor.toForm(),
            appliedList = report.appliedList.toForm(),
            parameters = report.parameters.toForm(),
            startDateMillis = report.startDate?.stringDateToLocalEpochMillis()
                ?: localDateInMillis(),
        )

        // Periodic reports have no custom period
        else -> throw IllegalArgumentException("Period ${report.period} is not available for ${report.type} report")
    }
}

// Parses an ISO date and returns the start of that day in the system time zone
private fun String.stringDateToLocalEpochMillis(): Long {
    // Throws when the string does not parse as a date. The result depends on the device's current
    // zone, so the same string can give different millis on devices in different zones.
    return toLocalDate().atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
}

/**
 * Converts the current instant to today's local date, then takes that date's first instant in the
 * same zone, which need not be midnight on a day when a clock change skips it.
 */
private fun localDateInMillis(): Long {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        .atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
}
