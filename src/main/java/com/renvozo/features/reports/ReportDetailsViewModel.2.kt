package com.renvozo.features.reports

import com.renvozo.rms.features.common.domain.model.report.Report

fun Report.getPeriodValue(): String {
    return when (type) {
        Report.Type.SINGLE -> {
            when (period) {
                Report.Period.DAY -> "Day"
                Report.Period.WEEK -> "Week"
                Report.Period.MONTH -> "Month"
                // A missing start or end date is shown as blank, so a null endDate with startDate
                // "A" gives "Custom (A - )".
                Report.Period.CUSTOM -> "Custom (${startDate ?: ""} - ${endDate ?: ""})"
            }
        }

        Report.Type.PERIODIC -> {
            when (period) {
                Report.Period.DAY -> "Daily"
                Report.Period.WEEK -> "Weekly"
                Report.Period.MONTH -> "Monthly"
                // A periodic report has no label for a custom period, so a dash is shown.
                Report.Period.CUSTOM -> "-"
            }
        }
    }
}
