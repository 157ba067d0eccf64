/*
 * Filter values for the company list query: each case wraps a set of values and fixes the query
 * key it is sent under, and GetAllCompanies hands them to QueryParams.put.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.company.value.CompanyLevel

/**
 * Sealed, so a when over these cases can cover them without an else branch.
 */
sealed interface CompaniesQueryValue : QueryValue {
    data class Level(private val value: Set<CompanyLevel>) : QueryValueSeparator<CompanyLevel>(value), CompaniesQueryValue {
        override val key = "level"
    }

    data class ParentIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), CompaniesQueryValue {
        override val key = "parent_id"
    }

    data class Ids(private val value: Set<Int>) : QueryValueSeparator<Int>(value), CompaniesQueryValue {
        override val key = "id"
    }
}
