/*
 * Builds the service's ReportTypeConfig from a report form. A ReportForm.Single takes the single
 * branch and anything else takes the periodic branch. Form dates in milliseconds are turned into
 * Timestamps in seconds.
 */
package com.renvozo.rms.composition.features.report.mapper

import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.services.report.value.ReportTypeConfig
import com.renvozo.rms.services.report.value.ReportTypeConfigBuilder
import com.renvozo.utils.Timestamp

fun ReportForm.typeToData(): ReportTypeConfig = (this as? ReportForm.Single)?.let { singleForm ->
    ReportTypeConfigBuilder().single {
        when (singleForm) {
            is ReportForm.Single.LastDay -> this.lastDay()

            is ReportForm.Single.LastWeek -> this.lastWeek()

            is ReportForm.Single.LastMonth -> this.lastMonth()

            is ReportForm.Single.Custom -> this.custom(
                Timestamp(singleForm.startDateMillis / 1000),
                Timestamp(singleForm.endDateMillis / 1000)
            )
        }
    }
} ?: ReportTypeConfigBuilder().periodic {
    // The cast expects every form that is not Single to be Periodic, and any other form type
    // throws ClassCastException here.
    val periodicForm = this@typeToData as ReportForm.Periodic
    when (periodicForm) {
        is ReportForm.Periodic.Daily -> this.daily()

        is ReportForm.Periodic.Weekly -> this.weekly(
            Timestamp(periodicForm.startDateMillis / 1000)
        )

        is ReportForm.Periodic.Monthly -> this.monthly(
            Timestamp(periodicForm.startDateMillis / 1000)
        )
    }
}
