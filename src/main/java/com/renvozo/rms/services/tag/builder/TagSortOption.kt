/*
 * Names the fields a tag list can be sorted by, pairing each API field name with a direction given
 * at creation.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class TagSortOption(value: String, ascending: Boolean) :
    SortOption(value, ascending) {
    class DeviceCount(ascending: Boolean) : TagSortOption(
        value = "device_count",
        ascending = ascending
    )

    class Id(ascending: Boolean) : TagSortOption(
        value = "id",
        ascending = ascending
    )
}
