/*
 * Defines query parameters for listing credit codes, where CompanyIds sends a set of company ids
 * under the company_id key.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface CreditCodesQueryValue : QueryValue {

    data class CompanyIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), CreditCodesQueryValue {
        override val key = "company_id"
    }
}
