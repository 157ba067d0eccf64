/*
 * Builds the mobile network-state filter (home, roaming, unknown) in a primary or secondary
 * variant and converts the selections to DeviceNetworkState. The secondary flag sets both the
 * store key and the title suffix. A reader call has to pass the same flag as the builder did to
 * find that model's selections.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceNetworkState

private const val key = "mobile_network_state"
private const val keySecondary = "mobile_network_state_secondary"
fun RMSFilters.mobileNetworkState(secondary: Boolean): PredefinedFilterModel {
    val title = "Mobile Network State" + if (secondary) " (Secondary)" else ""
    // With secondary true, the key is "mobile_network_state_secondary", which keeps the second
    // filter's selections apart from the first.
    val data = ParentData(
        if (secondary) keySecondary else key,
        title
    )
    val list = listOf(
        FilterValue("home", parent = data, _name = "Home"),
        FilterValue("roaming", parent = data, _name = "Roaming"),
        FilterValue("unknown", parent = data, _name = "Unknown")
    )
    return PredefinedFilterModel(data.key, title = data.title, list = list)
}

fun FilterStore.getSelectedMobileNetworkStates(secondary: Boolean): List<DeviceNetworkState>? {
    // Yields null when the key has no entry. Each selected id maps to one constant in order, and
    // an unlisted id throws IllegalArgumentException.
    return get(if (secondary) keySecondary else key)?.filterSelected()?.map {
        when (it) {
            "home" -> DeviceNetworkState.HOME
            "roaming" -> DeviceNetworkState.ROAMING
            "unknown" -> DeviceNetworkState.UNKNOWN
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
}
