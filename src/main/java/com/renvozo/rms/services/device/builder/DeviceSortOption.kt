/*
 * Closed set of device-list sort keys, where each subclass fixes the field name handed to
 * SortOption and the caller chooses the direction.
 */
package com.renvozo.rms.services.device.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DeviceSortOption(value: String, isAscending: Boolean) : SortOption(value, isAscending) {
    /**
     * For example, CompanyName(false) passes SortOption the value "company_name" with isAscending
     * false.
     */
    class Name(ascending: Boolean) : DeviceSortOption("name", ascending)
    class Model(ascending: Boolean) : DeviceSortOption("model", ascending)
    class CompanyName(ascending: Boolean) : DeviceSortOption("company_name", ascending)
    class Mac(ascending: Boolean) : DeviceSortOption("mac", ascending)
    class Serial(ascending: Boolean) : DeviceSortOption("serial", ascending)
    class CreatedAt(ascending: Boolean) : DeviceSortOption("created_at", ascending)
}
