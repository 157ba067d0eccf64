/*
 * Defines the filter values GetAllUsers sends as query parameters. Each one pairs a set of ints,
 * handled by QueryValueSeparator, with its own key.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface UsersQueryValue : QueryValue {

    /**
     * The user's id.
     */
    data class Ids(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), UsersQueryValue {
        override val key: String = "id"
    }

    /**
     * The user's role.
     */
    data class Roles(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), UsersQueryValue {
        override val key: String = "role"
    }

    /**
     * The user's company's id.
     */
    data class CompanyIds(
        val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), UsersQueryValue {
        /**
         * The key is the literal query parameter name that GetAllUsers puts into the request, so
         * it stays company_id while the class is named CompanyIds.
         */
        override val key: String = "company_id"
    }
}
