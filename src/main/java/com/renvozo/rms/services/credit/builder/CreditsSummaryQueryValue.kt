/*
 * Filter for the summary request. The company id becomes its decimal string once, at construction,
 * and is sent under company_id.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.rms.services.common.value.QueryValue

sealed interface CreditsSummaryQueryValue : QueryValue {
    data class CompanyId(private val value: Int) : CreditsSummaryQueryValue {
        override val key: String = "company_id"
        override val queryValue: String = value.toString()
    }
}
