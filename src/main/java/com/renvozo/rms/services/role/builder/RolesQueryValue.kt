/*
 * Defines the role-specific query keys. Company ids go under company_id, with their value
 * formatting inherited from QueryValueSeparator, and a role type goes under type using the
 * RoleType's value.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.role.value.RoleType

sealed interface RolesQueryValue : QueryValue {
    data class CompanyIds(private val value: Set<Int>) :
        RolesQueryValue, QueryValueSeparator<Int>(value) {
        override val key = "company_id"
    }

    data class Type(private val value: RoleType) : RolesQueryValue {
        override val key = "type"
        override val queryValue = value.value
    }
}
