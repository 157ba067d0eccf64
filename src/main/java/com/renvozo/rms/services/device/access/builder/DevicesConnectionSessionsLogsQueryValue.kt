/*
 * Defines the filters for querying connection session logs as a closed set of values, each pairing
 * a fixed query key with the text sent for it. The six set-based filters hand their set to
 * QueryValueSeparator and supply only the key, while Active renders its single flag itself.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.access.value.DeviceSessionType

/**
 * Because the interface is sealed and internal, only the cases below can stand for it, and only
 * code in this module can use it.
 */
internal sealed interface DevicesConnectionSessionsLogsQueryValue : QueryValue {

    data class DeviceIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "device_id"
    }

    data class UserIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "user_id"
    }

    data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "company_id"
    }

    data class AccessIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "access_id"
    }

    data class SessionTypes(private val value: Set<DeviceSessionType>) : QueryValueSeparator<DeviceSessionType>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "type"
    }

    data class Protocols(private val value: Set<Protocol>) : QueryValueSeparator<Protocol>(value), DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "protocol"
    }

    data class Active(private val value: Boolean) : DevicesConnectionSessionsLogsQueryValue {
        override val key: String = "active"

        /**
         * Boolean.toString gives lowercase text, so Active(true) yields "true" under the key
         * "active".
         */
        override val queryValue: String = value.toString()
    }

}
