/*
 * Sort options for task group listings; name is the only field, and each instance carries its own
 * direction.
 */
package com.renvozo.rms.services.device.taskGroup.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DeviceTaskGroupSortOption(value: String, ascending: Boolean) : SortOption(value, ascending) {
    class Name(ascending: Boolean) : DeviceTaskGroupSortOption("name", ascending)
}
