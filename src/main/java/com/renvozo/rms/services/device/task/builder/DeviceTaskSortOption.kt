/*
 * Lists the fields device tasks can be sorted by; the private constructor keeps the set of options
 * closed to the nested Id option.
 */
package com.renvozo.rms.services.device.task.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DeviceTaskSortOption private constructor(
    value: String,
    ascending: Boolean,
): SortOption(
    value = value,
    ascending = ascending
) {
    class Id(ascending: Boolean) : DeviceTaskSortOption(
        value = "id",
        ascending = ascending
    )
}
