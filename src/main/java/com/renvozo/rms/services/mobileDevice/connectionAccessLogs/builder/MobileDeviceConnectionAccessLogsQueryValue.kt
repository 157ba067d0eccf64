/*
 * Pairs each set-valued access log filter with its query key so the request builder can hand a
 * single typed value to params.put. Every variant wraps its set in QueryValueSeparator and
 * supplies only key; because the interface is sealed, the list of filters is closed to this file.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.value.MobileDeviceConnectionStatus

sealed interface MobileDeviceConnectionAccessLogsQueryValue : QueryValue {

    /**
     * Keys are singular even though each variant holds a set, for example Ids(setOf(1, 2)) carries
     * the key id.
     */
    data class Ids(private val value: Set<Int>) : QueryValueSeparator<Int>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "id"
    }

    /**
     * Unlike the Int id filters, this one takes MobileDeviceConnectionStatus elements.
     */
    data class StatusList(private val value: Set<MobileDeviceConnectionStatus>) : QueryValueSeparator<MobileDeviceConnectionStatus>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "status"
    }

    data class MobileDeviceIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "mobile_device_id"
    }

    data class MobileDeviceConnectionAccessIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "mobile_device_connection_access_id"
    }

    data class MobileDeviceConnectionIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "mobile_device_connection_id"
    }

    data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "company_id"
    }


    /**
     * Takes strings, under the key email.
     */
    data class Emails(private val value: Set<String>) : QueryValueSeparator<String>(value), MobileDeviceConnectionAccessLogsQueryValue {
        override val key: String  = "email"
    }
}
