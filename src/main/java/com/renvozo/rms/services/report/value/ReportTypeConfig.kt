/*
 * Models each report schedule as a value holding a report type, a period and optional start and
 * end timestamps, which build() turns into body values. Choices without dates are shared objects,
 * while those needing dates are data classes.
 */
package com.renvozo.rms.services.report.value

import com.renvozo.rms.services.common.BodyValuesPrebuilt
import com.renvozo.rms.services.common.value.common.EndDate
import com.renvozo.rms.services.common.value.common.StartDate
import com.renvozo.utils.Timestamp

/**
 * Dates default to null, so the fixed choices carry none; dated subclasses override the properties
 * and also pass the same values up to this constructor.
 */
sealed class ReportTypeConfig(
    internal open val type: ReportType,
    internal open val period: ReportPeriod,
    internal open val startDate: Timestamp? = null,
    internal open val endDate: Timestamp? = null
) : BodyValuesPrebuilt() {
    // Groups one-off reports; the configurations themselves extend ReportTypeConfig directly
    sealed class Single {
        object LastDay : ReportTypeConfig(type = ReportType.SINGLE, period = ReportPeriod.DAY)
        object LastWeek : ReportTypeConfig(type = ReportType.SINGLE, period = ReportPeriod.WEEK)

        object LastMonth : ReportTypeConfig(type = ReportType.SINGLE, period = ReportPeriod.MONTH)

        data class Custom(
            override val startDate: Timestamp,
            override val endDate: Timestamp
        ) : ReportTypeConfig(ReportType.SINGLE, ReportPeriod.CUSTOM, startDate, endDate)
    }

    // Groups recurring reports; the configurations themselves extend ReportTypeConfig directly
    sealed class Periodic {
        object Daily : ReportTypeConfig(type = ReportType.PERIODIC, period = ReportPeriod.DAY)
        data class Weekly(override val startDate: Timestamp) :
            ReportTypeConfig(type = ReportType.PERIODIC, period = ReportPeriod.WEEK, startDate = startDate)

        data class Monthly(override val startDate: Timestamp) :
            ReportTypeConfig(type = ReportType.PERIODIC, period = ReportPeriod.MONTH, startDate = startDate)
    }

    /**
     * Type and period are always put, in that order; each date is put only when set, so Custom
     * yields four values, Weekly and Monthly three, and the rest two.
     */
    override fun build() {
        put(ReportValue.Type(type))
        put(ReportValue.Period(period))

        startDate?.let { put(StartDate(it)) }
        endDate?.let { put(EndDate(it)) }
    }
}
