/*
 * Defines a fixed six-option file Type filter and maps the selected ids back to FileType values.
 * The ids in the list and the strings in the getter's when must match one to one. Display names
 * and FileType members differ: the id "backup", shown as Backup, maps to FileType.Config.
 */
package com.renvozo.rms.composition.features.filter.file

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.file.value.FileType

private const val key: String = "file_types"

/**
 * Each call builds a new ParentData and new FilterValue instances, all pointing at that one
 * parent.
 */
internal fun RMSFilters.fileTypes(): PredefinedFilterModel {
    val parentData = ParentData(
        key = key,
        title = "Type",
    )


    return PredefinedFilterModel(
        key = parentData.key,
        title = parentData.title,
        list = listOf(
            FilterValue(
                parent = parentData,
                id = "firmware",
                _name = "Firmware",
            ),
            FilterValue(
                parent = parentData,
                id = "backup",
                _name = "Backup",
            ),
            FilterValue(
                parent = parentData,
                id = "periodic_backup",
                _name = "Periodic backup",
            ),
            FilterValue(
                parent = parentData,
                id = "troubleshoot",
                _name = "Troubleshoot",
            ),
            FilterValue(
                parent = parentData,
                id = "events_log",
                _name = "Events log",
            ),
            FilterValue(
                parent = parentData,
                id = "task_manager_file",
                _name = "Task manager file",
            ),
        )
    )
}

/**
 * Null when the store has no entry under the key.
 */
internal fun FilterStore.getSelectedFileTypes(): List<FileType>? = get(key)
    ?.filterSelected()
    ?.map {
        // periodic_backup is the only id passed as its raw string to FileType.FromString; every
        // other id maps to a fixed FileType. An unknown id throws IllegalArgumentException, which
        // fails the whole list rather than skipping that entry.
        when (it) {
            "firmware" -> FileType.Firmware
            "backup" -> FileType.Config
            "periodic_backup" -> FileType.FromString(it)
            "troubleshoot" -> FileType.Troubleshoot
            "events_log" -> FileType.EventsLog
            "task_manager_file" -> FileType.DeviceTaskManagerFile
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
