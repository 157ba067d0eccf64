/*
 * Filter for the all-credits listing that sends one company id as its decimal string under
 * company_id.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.rms.services.common.value.QueryValue

sealed interface CreditsQueryValue : QueryValue {
    data class CompanyId(private val value: Int) : CreditsQueryValue {
        override val key: String = "company_id"
        override val queryValue: String = value.toString()
    }
}
