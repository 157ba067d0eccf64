/*
 * Defines the sort keys for listing mobile device connections; only id is offered, in either
 * direction.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class MobileDeviceConnectionsSortOption(
    value: String,
    ascending: Boolean,
) : SortOption(value, ascending) {

    class Id(ascending: Boolean) : MobileDeviceConnectionsSortOption("id", ascending)

}
