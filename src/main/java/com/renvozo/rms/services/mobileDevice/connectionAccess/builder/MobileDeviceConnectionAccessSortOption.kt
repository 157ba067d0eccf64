/*
 * Sort options for access entry lists; Id passes the field name "id" and the chosen direction to
 * SortOption.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class MobileDeviceConnectionAccessSortOption(
    value: String,
    ascending: Boolean
) : SortOption(
    value,
    ascending
) {
    class Id(ascending: Boolean) : MobileDeviceConnectionAccessSortOption("id",ascending)
}
