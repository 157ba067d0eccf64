/*
 * Defines the set-valued query filters used by GetAllMobileDeviceConnections, each pairing a set
 * of ids or UUIDs with the query key the list request expects. Each case passes its set to
 * QueryValueSeparator and only fixes the key, so the shared conversion lives in that parent class.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

/**
 * The sealed interface limits the filters to these five cases; keys are snake_case, so
 * MobileDeviceIds puts its set under mobile_device_id.
 */
internal sealed interface MobileDeviceConnectionsQueryValue : QueryValue {

    data class Ids(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), MobileDeviceConnectionsQueryValue {

        override val key: String = "id"
    }

    data class TagIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), MobileDeviceConnectionsQueryValue {

        override val key: String = "tag_id"
    }

    data class CompanyIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), MobileDeviceConnectionsQueryValue {

        override val key: String = "company_id"
    }

    data class MobileDeviceIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), MobileDeviceConnectionsQueryValue {

        override val key: String = "mobile_device_id"
    }

    /**
     * This UUID filter is the only case that holds Strings rather than Ints.
     */
    data class MobileDeviceUUIDs(
        private val value: Set<String>
    ) : QueryValueSeparator<String>(value), MobileDeviceConnectionsQueryValue {

        override val key: String = "mobile_device_uuid"
    }
}
