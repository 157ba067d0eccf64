/*
 * Defines the two invitation filters that take many ids, role and company_id. Each hands its id
 * set to QueryValueSeparator, which produces the value stored under its key.
 */
package com.renvozo.rms.services.user.invites.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface InvitationsQueryValue : QueryValue {
    data class Roles(private val value: Set<Int>) :
        InvitationsQueryValue,
        QueryValueSeparator<Int>(value) {
        override val key = "role"
    }

    data class CompanyIds(
        val value: Set<Int>,
    ) : InvitationsQueryValue,
        QueryValueSeparator<Int>(value) {
        override val key = "company_id"
    }
}
