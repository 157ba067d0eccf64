/*
 * Query filters for listing task groups; Names hands its set of strings to QueryValueSeparator and
 * sends it under the query key name.
 */
package com.renvozo.rms.services.device.taskGroup.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface DeviceTaskGroupsQueryValue : QueryValue {
    data class Names(private val value: Set<String>) : QueryValueSeparator<String>(value), DeviceTaskGroupsQueryValue {
        override val key = "name"
    }
}
