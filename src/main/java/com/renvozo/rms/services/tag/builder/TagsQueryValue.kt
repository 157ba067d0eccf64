/*
 * Defines the tag list filters as query key/value pairs: Ids goes under "id", and CompanyId goes
 * under "company_id" as text, so 42 becomes "42".
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface TagsQueryValue : QueryValue {
    data class Ids(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), TagsQueryValue {
        override val key = "id"
    }

    data class CompanyId(
        val value: Int
    ) : TagsQueryValue {
        override val key = "company_id"
        override val queryValue = "$value"
    }
}
