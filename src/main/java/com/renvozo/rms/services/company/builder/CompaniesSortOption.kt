/*
 * Sort fields for the company list: each subclass fixes the field name passed to SortOption and
 * takes the direction from its caller, so callers pick a field by type rather than by string.
 */
package com.renvozo.rms.services.company.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class CompaniesSortOption(value: String, ascending: Boolean) : SortOption(value, ascending) {
    class CompanyName(ascending: Boolean) : CompaniesSortOption("company_name", ascending)
    class Id(ascending: Boolean) : CompaniesSortOption("id", ascending)
    class ParentId(ascending: Boolean) : CompaniesSortOption("parent_id", ascending)
    class CreatedAt(ascending: Boolean) : CompaniesSortOption("created_at", ascending)
    class DeviceCount(ascending: Boolean) : CompaniesSortOption("device_count", ascending)
}
