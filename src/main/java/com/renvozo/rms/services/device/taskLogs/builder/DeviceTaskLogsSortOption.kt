/*
 * Sort options for the task-log listing. Only id ordering exists, and each instance picks its own
 * direction.
 */
package com.renvozo.rms.services.device.taskLogs.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DeviceTaskLogsSortOption(value: String, isAscending: Boolean): SortOption(value, isAscending) {
    class Id(isAscending: Boolean): DeviceTaskLogsSortOption("id", isAscending)
}
