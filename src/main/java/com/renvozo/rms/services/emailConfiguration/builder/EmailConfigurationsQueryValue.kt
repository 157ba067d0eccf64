/*
 * Defines the query values used only when listing email configurations; CompanyIds sends its set
 * of ids under the company_id key.
 */
package com.renvozo.rms.services.emailConfiguration.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface EmailConfigurationsQueryValue : QueryValue {
    data class CompanyIds(private val value: Set<Int>) : EmailConfigurationsQueryValue,
        QueryValueSeparator<Int>(value) {
        override val key: String = "company_id"
    }
}
