/*
 * Builds a fixed "Type" filter for VPN hub clients and maps the ids chosen in it back to
 * GetVPNHubsUsers.Type values. The builder and the reader share the private key, so the store
 * lookup finds what the model registered. Every id added to the list needs a matching branch in
 * the reader's when.
 */
package com.renvozo.rms.composition.features.filter.vpn

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers

private const val key = "vpn_hub_client_type"

fun RMSFilters.vpnHubClientType(isQuick: Boolean): PredefinedFilterModel {
    val data = ParentData(key = key, title = "Type")
    return PredefinedFilterModel(
        key = data.key,
        title = data.title,
        list = buildList {
            add(FilterValue(id = "device", parent = data, _name = "Devices"))
            add(FilterValue(id = "rms_user", parent = data, _name = "Users"))
            // Custom users are not offered for quick hubs
            if (!isQuick) {
                add(FilterValue(id = "custom_user", parent = data, _name = "Custom users"))
            }
        }
    )
}

/**
 * Returns null when the store has no entry under the key. Any id other than the three known ones
 * throws IllegalArgumentException.
 */
fun FilterStore.getSelectedVPNHubClientTypes(): List<GetVPNHubsUsers.Type>? =
    get(key)?.filterSelected()?.map {
        when (it) {
            "device" -> GetVPNHubsUsers.Type.DEVICE
            "rms_user" -> GetVPNHubsUsers.Type.RMS_USER
            "custom_user" -> GetVPNHubsUsers.Type.CUSTOM_USER
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
