package com.renvozo.rms.services.device.taskLogs.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

/**
 * Defines the query values that the task-log listing accepts. Each value wraps a set, hands it to
 * QueryValueSeparator and names the query key it is sent under.
 */
sealed interface DeviceTaskLogsQueryValue : QueryValue {
    data class TaskGroupLogIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value), DeviceTaskLogsQueryValue {
        override val key: String = "group_log_id"
    }

    /**
     * Sends the chosen task types under the type key.
     */
    data class TaskTypes(
        private val value: Set<DeviceTaskType>
    ) : QueryValueSeparator<DeviceTaskType>(value), DeviceTaskLogsQueryValue {
        override val key: String = "type"
    }
}
