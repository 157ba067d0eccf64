/*
 * Start and end millisecond values of a custom single report; ReportForm.dateRange builds it.
 */
package com.renvozo.features.create_or_update_report

data class DateRange(
    val startDateMillis: Long,
    val endDateMillis: Long,
)
