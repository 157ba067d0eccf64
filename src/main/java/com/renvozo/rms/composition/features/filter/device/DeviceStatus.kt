/*
 * Defines a fixed three-option status filter and turns the user's picks back into DeviceStatus
 * values. The builder and the reader must use matching string ids, because the reader maps each
 * selected id to an enum constant.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceStatus

private const val key = "device_status"
fun RMSFilters.deviceStatus (): PredefinedFilterModel {
    val data = ParentData(key, "Status")
    // These ids are the strings that filterSelected later returns, and each one needs a matching
    // branch in getSelectedDeviceStatuses.
    val list = listOf(
        FilterValue("online", parent = data, _name = "Online"),
        FilterValue("offline", parent = data, _name = "Offline"),
        FilterValue("not_activated", parent = data, _name = "Not activated")
    )
    return PredefinedFilterModel(key, title = "Status", list = list)
}

/**
 * Returns null when the store has no entry for the key. Mapping keeps the selection order, so
 * ["offline", "online"] gives [OFFLINE, ONLINE]. An id with no branch here throws instead of being
 * skipped.
 */
fun FilterStore.getSelectedDeviceStatuses(): List<DeviceStatus>? {
    return get(key)?.filterSelected()?.map {
        when (it) {
            "online" -> DeviceStatus.ONLINE
            "offline" -> DeviceStatus.OFFLINE
            "not_activated" -> DeviceStatus.NOT_ACTIVATED
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
}
