/*
 * Offers a fixed pending task filter with three options and turns the chosen ids into DeviceTask
 * values. The id strings given to FilterValue in the builder are the same strings the reader's
 * when branches match, so both lists must change together.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceTask

/**
 * This constant is private to the file, so the same name in sibling files does not clash.
 */
private const val key = "pending_task"

internal fun RMSFilters.pendingTask(): PredefinedFilterModel {
    return ParentData(
        key = key,
        title = "Pending Task"
    ).let { data ->
        PredefinedFilterModel(
            key = data.key,
            title = data.title,
            list = listOf(
                FilterValue(id = "no_pending_task", parent = data, _name = "No pending task"),
                FilterValue(id = "pending_configuration", parent = data, _name = "Pending configuration"),
                FilterValue(id = "pending_firmware", parent = data, _name = "Pending firmware"),
            )
        )
    }
}

/**
 * For example, a selection of "pending_firmware" gives listOf(DeviceTask.PENDING_FIRMWARE). An id
 * outside the three known ones throws IllegalArgumentException, and a missing model gives null.
 */
internal fun FilterStore.getSelectedPendingTasks(): List<DeviceTask>? {
    return get(key)?.let { model ->
        model.filterSelected()?.map { key ->
            when (key) {
                "no_pending_task" -> DeviceTask.NO_PENDING_TASK
                "pending_configuration" -> DeviceTask.PENDING_CONFIGURATION
                "pending_firmware" -> DeviceTask.PENDING_FIRMWARE
                else -> throw IllegalArgumentException("Unable to parse \"$key\". Check mapper method")
            }
        }
    }
}
