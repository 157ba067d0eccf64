/*
 * Filters accepted by the log list request. Each one passes its set of values to the shared base
 * class and names the query key it is sent under.
 */
package com.renvozo.rms.services.device.taskGroupLogs.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus

sealed interface DeviceTaskGroupLogsQueryValue : QueryValue {
    /**
     * Filter tasks by device ids
     */
    data class DeviceIds(private val value: Set<Int>) : QueryValueSeparator<Int>(
        value
    ), DeviceTaskGroupLogsQueryValue {
        /**
         * Key the device id set is sent under.
         */
        override val key: String = "device_id"
    }

    /**
     * Filter tasks by task status
     */
    data class TaskStatuses(private val value: Set<DeviceTaskStatus>) : QueryValueSeparator<DeviceTaskStatus>(
        value
    ), DeviceTaskGroupLogsQueryValue {
        /**
         * Key the status set is sent under; being a set, each status appears at most once.
         */
        override val key: String = "status"
    }
}
