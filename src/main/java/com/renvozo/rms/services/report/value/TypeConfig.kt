/*
 * Describes the valid combinations of report type and period, and which dates each combination
 * carries. Only the concrete objects and data classes extend TypeConfig, and their constructors
 * fix type and period. Custom requires both dates, Weekly and Monthly require only a start date,
 * and the rest carry none. getValues then turns whichever configuration was chosen into BodyValues
 * in a fixed order.
 */
package com.renvozo.rms.services.report.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.common.EndDate
import com.renvozo.rms.services.common.value.common.StartDate
import com.renvozo.rms.services.report.value.ReportPeriod.CUSTOM
import com.renvozo.rms.services.report.value.ReportPeriod.DAY
import com.renvozo.rms.services.report.value.ReportPeriod.MONTH
import com.renvozo.rms.services.report.value.ReportPeriod.WEEK
import com.renvozo.rms.services.report.value.ReportType.PERIODIC
import com.renvozo.rms.services.report.value.ReportType.SINGLE
import com.renvozo.utils.Timestamp

sealed class TypeConfig(
    open val type: ReportType,
    open val period: ReportPeriod,
    open val startDate: Timestamp? = null,
    open val endDate: Timestamp? = null
) {

    /**
     * Single and Periodic do not extend TypeConfig themselves. They only group the subtypes, so a
     * `when` over TypeConfig matches the nested members.
     */
    sealed class Single {

        /**
         * Type - [SINGLE]
         * Period - [CUSTOM]
         */
        data class Custom(
            override val startDate: Timestamp,
            override val endDate: Timestamp
        ) : TypeConfig(type = SINGLE, period = CUSTOM, startDate = startDate, endDate = endDate)

        /**
         * Type - [SINGLE]
         * Period - [DAY]
         */
        object LastDay : TypeConfig(type = SINGLE, period = DAY)

        /**
         * Type - [SINGLE]
         * Period - [WEEK]
         */
        object LastWeek : TypeConfig(type = SINGLE, period = WEEK)

        /**
         * Type - [SINGLE]
         * Period - [MONTH]
         */
        object LastMonth : TypeConfig(type = SINGLE, period = MONTH)

    }

    sealed class Periodic {

        /**
         * Type - [PERIODIC]
         * Period - [DAY]
         */
        object Daily : TypeConfig(type = PERIODIC, period = DAY)

        /**
         * Type - [PERIODIC]
         * Period - [WEEK]
         */
        data class Weekly(
            override val startDate: Timestamp
        ) : TypeConfig(type = PERIODIC, period = WEEK, startDate = startDate)

        /**
         * Type - [PERIODIC]
         * Period - [MONTH]
         */
        data class Monthly(
            override val startDate: Timestamp
        ) : TypeConfig(type = PERIODIC, period = MONTH, startDate = startDate)

    }

    /**
     * Type and period always come first, followed by a date only where it is non-null. For
     * example, Weekly(ts) yields [Type(PERIODIC), Period(WEEK), StartDate(ts)], LastDay yields two
     * values and Custom yields four.
     */
    internal fun getValues(): List<BodyValue> {
        val values = mutableListOf<BodyValue>()

        values.add(ReportValue.Type(type))
        values.add(ReportValue.Period(period))

        // StartDate and EndDate here come from the common package and take a Timestamp. They are
        // not ReportValue.StartDate and ReportValue.EndDate, which take a String.
        startDate?.let { values.add(StartDate(it)) }
        endDate?.let { values.add(EndDate(it)) }

        return values
    }

}
