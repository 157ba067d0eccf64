/*
 * Builds the mobile connection-type filter in a primary or secondary variant and reads back the
 * selected generations as DeviceConnectionType values. The secondary flag picks between two store
 * keys, and the builder and the reader have to be called with the same flag to meet at one entry.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceConnectionType

private const val key = "mobile_connection_type"
private const val keySecondary = "mobile_connection_type_secondary"
fun RMSFilters.mobileConnectionType(secondary: Boolean): PredefinedFilterModel {
    // The whole if expression is the right operand of the plus. With secondary true, the title
    // becomes "Mobile Connection Type (Secondary)". With false, it stays "Mobile Connection Type".
    val title = "Mobile Connection Type" + if (secondary) " (Secondary)" else ""
    val data = ParentData(
        if (secondary) keySecondary else key,
        title
    )
    val list = listOf(
        FilterValue("5g", parent = data, _name = "5G"),
        FilterValue("4g", parent = data, _name = "4G"),
        FilterValue("3g", parent = data, _name = "3G"),
        FilterValue("2g", parent = data, _name = "2G"),
        FilterValue("unknown", parent = data, _name = "Unknown")
    )
    return PredefinedFilterModel(data.key, title = title, list = list)
}

fun FilterStore.getSelectedMobileConnectionTypes(secondary: Boolean): List<DeviceConnectionType>? {
    // Passing the same secondary flag as the builder matters. With true, this reads
    // "mobile_connection_type_secondary", so primary picks are not seen. An id outside the five
    // known ones throws.
    return get(if (secondary) keySecondary else key)?.filterSelected()?.map {
        when (it) {
            "5g" -> DeviceConnectionType._5G
            "4g" -> DeviceConnectionType._4G
            "3g" -> DeviceConnectionType._3G
            "2g" -> DeviceConnectionType._2G
            "unknown" -> DeviceConnectionType.UNKNOWN
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
}
