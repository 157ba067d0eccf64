/*
 * The single filter for the pool move history request: a set of pool ids, given to
 * QueryValueSeparator and sent under pool_id.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface CreditsPoolMoveHistoryQueryValue : QueryValue {
    data class PoolIds(private val value: Set<Int>) : CreditsPoolMoveHistoryQueryValue, QueryValueSeparator<Int>(value) {
        override val key: String = "pool_id"
    }
}
