package com.renvozo.features.create_or_update_report

fun ReportForm.getPeriod(): ReportForm.Period =
    when (this) {
        is ReportForm.Single.LastDay -> ReportForm.Period.LAST_DAY
        is ReportForm.Single.LastWeek -> ReportForm.Period.LAST_WEEK
        is ReportForm.Single.LastMonth -> ReportForm.Period.LAST_MONTH
        is ReportForm.Single.Custom -> ReportForm.Period.CUSTOM
        is ReportForm.Periodic.Daily -> ReportForm.Period.DAILY
        is ReportForm.Periodic.Weekly -> ReportForm.Period.WEEKLY
        is ReportForm.Periodic.Monthly -> ReportForm.Period.MONTHLY
    }

/**
 * Only Single.Custom has an explicit range, so every other form returns null.
 */
fun ReportForm.getDateRange(): DateRange? =
    when (this) {
        is ReportForm.Single.Custom -> DateRange(startDateMillis, endDateMillis)
        else -> null
    }

/**
 * Only Weekly and Monthly periodic forms carry a start date. Daily and all single forms return
 * null.
 */
fun ReportForm.getStartDate(): Long? =
    when (this) {
        is ReportForm.Periodic.Weekly -> startDateMillis
        is ReportForm.Periodic.Monthly -> startDateMillis
        else -> null
    }
