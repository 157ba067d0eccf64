/*
 * Offers a fixed "Status" filter with Online and Offline values, and maps the selected ids to
 * GetVPNHubs.Status: "online" becomes ENABLED and "offline" becomes DISABLED. The model and the
 * reader share the private key, so the ids in the list and the branches of the when must stay in
 * step.
 */
package com.renvozo.rms.composition.features.filter.vpn

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.vpn.builder.GetVPNHubs

private const val key = "vpn_hub_status"

fun RMSFilters.vpnHubStatus(): PredefinedFilterModel {
    val data = ParentData(key = key, title = "Status")
    return PredefinedFilterModel(
        key = data.key,
        title = data.title,
        list = listOf(
            FilterValue(id = "online", parent = data, _name = "Online"),
            FilterValue(id = "offline", parent = data, _name = "Offline"),
        )
    )
}

/**
 * Returns null when nothing is stored under the key. Any other id throws IllegalArgumentException.
 */
fun FilterStore.getSelectedVPNHubStatuses(): List<GetVPNHubs.Status>? =
    get(key)?.filterSelected()?.map {
        when (it) {
            "online" -> GetVPNHubs.Status.ENABLED
            "offline" -> GetVPNHubs.Status.DISABLED
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
