/*
 * Defines a fixed filter with five time buckets for how recently device information was updated.
 * It maps the ids selected in a FilterStore to DeviceInformationUpdated values. The builder and
 * the reader share only the file-private key and the id strings, so the two lists must be kept in
 * step.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceInformationUpdated

private val key: String = "device_information_updated"

/**
 * The key differs from the function name, so stored selections are found under
 * device_information_updated, not under a last-updated name.
 */
fun RMSFilters.deviceLastUpdated(): PredefinedFilterModel {
    val data = ParentData(key, "Information Updated")
    return PredefinedFilterModel(
        key = data.key,
        title = data.title,
        list = listOf(
            FilterValue(
                parent = data,
                id = "less_than_5_minutes_ago",
                _name = "Less than 5 minutes ago"
            ),
            FilterValue(
                parent = data,
                id = "more_than_5_minutes_ago",
                _name = "More than 5 minutes ago"
            ),
            FilterValue(
                parent = data,
                id = "more_than_1_hour_ago",
                _name = "More than 1 hour ago"
            ),
            FilterValue(
                parent = data,
                id = "more_than_1_week_ago",
                _name = "More than 1 week ago"
            ),
            FilterValue(
                parent = data,
                id = "never_been_updated",
                _name = "Never been updated"
            )
        )
    )
}

/**
 * Each selected id maps one to one, so "more_than_1_hour_ago" becomes MORE_THAN_1_HOUR_AGO. A null
 * from the store lookup or from filterSelected is passed through as null.
 */
fun FilterStore.getSelectedDeviceLastUpdatedValues(): List<DeviceInformationUpdated>? =
    get(key)?.filterSelected()?.map {
        // An unrecognised id throws IllegalArgumentException and is not skipped.
        when (it) {
            "less_than_5_minutes_ago" -> DeviceInformationUpdated.LESS_THAN_5_MINUTES_AGO
            "more_than_5_minutes_ago" -> DeviceInformationUpdated.MORE_THAN_5_MINUTES_AGO
            "more_than_1_hour_ago" -> DeviceInformationUpdated.MORE_THAN_1_HOUR_AGO
            "more_than_1_week_ago" -> DeviceInformationUpdated.MORE_THAN_1_WEEK_AGO
            "never_been_updated" -> DeviceInformationUpdated.NEVER_BEEN_UPDATED
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
