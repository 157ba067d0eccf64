/*
 * Offers four fixed connection-type options and turns the ids selected in a FilterStore into
 * DeviceWanState values. The private key and the id strings are the only link between the two
 * functions.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceWanState

private val key: String = "device_connection_type"

fun RMSFilters.deviceConnectionType(): PredefinedFilterModel {
    val data = ParentData(key, "Device Connection Type")
    return PredefinedFilterModel(
        key = data.key,
        title = data.title,
        list = listOf(
            FilterValue(
                parent = data,
                id = "mobile",
                _name = "Mobile"
            ),
            FilterValue(
                parent = data,
                id = "wired",
                _name = "Wired"
            ),
            FilterValue(
                parent = data,
                id = "wifi",
                _name = "WiFi"
            ),
            FilterValue(
                parent = data,
                id = "unknown",
                _name = "Unknown"
            )
        )
    )
}

/**
 * Returns null, not an empty list, when the store lookup or filterSelected gives null. For
 * example, the selected ids "wifi" and "wired" map to WIFI and WIRED in the same order.
 */
fun FilterStore.getSelectedDeviceConnectionTypes(): List<DeviceWanState>? =
    get(key)?.filterSelected()?.map {
        // An unknown id throws IllegalArgumentException, so the ids here and in the list above
        // must be changed together.
        when (it) {
            "mobile" -> DeviceWanState.MOBILE
            "wired" -> DeviceWanState.WIRED
            "wifi" -> DeviceWanState.WIFI
            "unknown" -> DeviceWanState.UNKNOWN
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
