/*
 * Filters for the credits history request. Each pairs a set of integer ids, given to
 * QueryValueSeparator, with the key it is sent under.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface CreditsHistoryQueryValue : QueryValue {
    data class DeviceIds(private val value: Set<Int>) : CreditsHistoryQueryValue, QueryValueSeparator<Int>(value) {
        override val key: String = "device_id"
    }

    data class PoolIds(private val value: Set<Int>) : CreditsHistoryQueryValue, QueryValueSeparator<Int>(value) {
        override val key: String = "pool_id"
    }
}
