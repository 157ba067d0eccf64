/*
 * Names the filters for the task list query. Each wraps a set of values for QueryValueSeparator
 * and supplies the query key it is sent under: company_id, group_id or type. Because the interface
 * is sealed, only these three filters can be passed where a DeviceTasksQueryValue is expected.
 */
package com.renvozo.rms.services.device.task.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

@Suppress("ClassName")
sealed interface DeviceTasksQueryValue: QueryValue {
    data class CompanyIds(private val value: Set<Int>): QueryValueSeparator<Int>(value), DeviceTasksQueryValue {
        override val key: String = "company_id"
    }
    data class GroupIds(private val value: Set<Int>): QueryValueSeparator<Int>(value), DeviceTasksQueryValue {
        override val key: String = "group_id"
    }
    data class Types(private val value: Set<DeviceTaskType>): QueryValueSeparator<DeviceTaskType>(value), DeviceTasksQueryValue {
        override val key: String = "type"
    }
}
