/*
 * Sort fields for the log list; id is the only one, and each carries its direction.
 */
package com.renvozo.rms.services.device.taskGroupLogs.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DeviceTaskGroupLogsSortOption(value: String, ascending: Boolean) : SortOption(value, ascending) {
    class Id(ascending: Boolean) : DeviceTaskGroupLogsSortOption("id", ascending)
}
