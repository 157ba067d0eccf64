/*
 * Gives each filter accepted by the report listing its query key. The set-based filters inherit
 * their encoded value from QueryValueSeparator. Type supplies its own value instead.
 */
package com.renvozo.rms.services.report.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType

public sealed interface ReportsQueryValue : QueryValue {

    public data class Periods(private val value: Set<ReportPeriod>) : QueryValueSeparator<ReportPeriod>(value),
        ReportsQueryValue {
        override val key: String
            get() = "period"
    }

    public data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), ReportsQueryValue {
        override val key: String
            get() = "company_id"
    }

    public data class AppliedBy(private val value: Set<ReportApplyFor>) : QueryValueSeparator<ReportApplyFor>(value),
        ReportsQueryValue {
        override val key: String
            get() = "applied_by"
    }

    /**
     * Holds a single value, and the query value is the ReportType's toString(), so changing that
     * method changes the request.
     */
    public data class Type(private val value: ReportType) : ReportsQueryValue {
        override val key: String
            get() = "type"

        override val queryValue: String
            get() = value.toString()
    }
}
