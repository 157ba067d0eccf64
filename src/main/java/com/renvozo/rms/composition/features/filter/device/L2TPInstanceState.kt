/*
 * Defines a fixed filter over the overall state of a device's L2TP instances and maps the selected
 * ids back to L2TPInstancesState. The builder lists five options under the key
 * "l2tp_instances_state". The reader looks up that key and converts each id through a when that
 * has to mirror the builder's list.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.L2TPInstancesState

private const val key = "l2tp_instances_state"
fun RMSFilters.L2TPInstanceState(): PredefinedFilterModel {
    val data = ParentData(key, "L2TP Instances State")
    // Each id is the stored selection value. Adding an option here also needs a new branch in
    // getSelectedL2TPInstancesStates, or selecting it will make that reader throw.
    val list = listOf(
        FilterValue("all_online", parent = data, _name = "All online"),
        FilterValue("all_offline", parent = data, _name = "All offline"),
        FilterValue("all_disabled", parent = data, _name = "All disabled"),
        FilterValue("mixed", parent = data, _name = "Mixed"),
        FilterValue("no_l2tp_instances", parent = data, _name = "No L2TP instances")
    )
    return PredefinedFilterModel(data.key, title = data.title, list = list)
}

/**
 * Returns null if nothing is stored under the key. Otherwise each selected id becomes one enum
 * constant, in order, and any id without a branch throws IllegalArgumentException.
 */
fun FilterStore.getSelectedL2TPInstancesStates(): List<L2TPInstancesState>? {
    return get(key)?.filterSelected()?.map {
        when (it) {
            "all_online" -> L2TPInstancesState.ALL_ONLINE
            "all_offline" -> L2TPInstancesState.ALL_OFFLINE
            "all_disabled" -> L2TPInstancesState.ALL_DISABLED
            "mixed" -> L2TPInstancesState.MIXED
            "no_l2tp_instances" -> L2TPInstancesState.NO_L2TP_INSTANCES
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
}
