/*
 * Defines a fixed two-option Service Status filter and turns its selected ids back into
 * CreditStatus values. The ids given to FilterValue and the strings matched in the getter must
 * stay identical.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.CreditStatus

private const val key: String = "service_status"

internal fun RMSFilters.serviceStatus(): PredefinedFilterModel {
    val parentData = ParentData(
        key = key,
        title = "Service Status",
    )

    // The list is built here in code, so no loader, search type or popup controller is involved.
    return PredefinedFilterModel(
        key = parentData.key,
        title = parentData.title,
        list = listOf(
            FilterValue(
                parent = parentData,
                id = "enabled",
                _name = "Enabled",
            ),
            FilterValue(
                parent = parentData,
                id = "disabled",
                _name = "Disabled",
            )
        )
    )
}

internal fun FilterStore.getSelectedServiceStatuses(): List<CreditStatus>? = get(key)
    ?.filterSelected()
    ?.map {
        // Any id other than the two listed throws IllegalArgumentException, so a value added to
        // the list needs a matching branch here.
        when (it) {
            "enabled" -> CreditStatus.ENABLED
            "disabled" -> CreditStatus.DISABLED
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
