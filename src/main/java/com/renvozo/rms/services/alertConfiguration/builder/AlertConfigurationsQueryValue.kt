/*
 * Defines the query filters accepted when listing alert configurations, each one a set of values
 * handed to QueryValueSeparator under a fixed query key.
 */
package com.renvozo.rms.services.alertConfiguration.builder

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

/**
 * The sealed interface limits listing filters to these four kinds, and because each takes a set, a
 * repeated value is kept only once.
 */
sealed interface AlertConfigurationsQueryValue: QueryValue {
    data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), AlertConfigurationsQueryValue {
        override val key: String = "company_id"
    }

    data class UserIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), AlertConfigurationsQueryValue {
        override val key: String = "user_id"
    }

    data class DeviceIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), AlertConfigurationsQueryValue {
        override val key: String = "device_id"
    }

    /**
     * Takes AlertConfigurationType values rather than ints, under the key type.
     */
    data class Types(private val value: Set<AlertConfigurationType>) : QueryValueSeparator<AlertConfigurationType>(value), AlertConfigurationsQueryValue {
        override val key: String = "type"
    }
}
