/*
 * Defines the id filters for the generated-report list, each wrapping a set of ids in
 * QueryValueSeparator under a fixed query key; GetAllGeneratedReports reads key and queryValue
 * from them when adding a filter.
 */
package com.renvozo.rms.services.report.generated.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface GeneratedReportsQueryValue : QueryValue {
    data class CompanyIds(private val value: Set<Int>) :
        GeneratedReportsQueryValue,
        QueryValueSeparator<Int>(value) {
        override val key: String = "company_id"
    }

    data class ReportTemplateIds(private val value: Set<Int>) :
        GeneratedReportsQueryValue,
        QueryValueSeparator<Int>(value) {
        override val key: String = "report_template_id"
    }
}
