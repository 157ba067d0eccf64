/*
 * Defines the sortable fields for access logs; only id exists, sent under the field name "id" with
 * a direction.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class MobileDeviceConnectionAccessLogSortOption private constructor(value: String, ascending: Boolean) :
    SortOption(value = value, ascending = ascending) {

    class Id(ascending: Boolean) : MobileDeviceConnectionAccessLogSortOption(value = "id", ascending = ascending)
}
