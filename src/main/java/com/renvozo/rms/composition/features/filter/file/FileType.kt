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
 * Each value key here must have a matching branch in getSelectedFileTypes(), or selecting it will
 * throw.
 */
internal fun RMSFilters.fileTypes(): PredefinedFilterModel {
    val parentData = ParentData(
        key = key,
        title = "Type",
    )


    return PredefinedFilterModel(
        key = parentData.key,
        title = parentData.title,
        values = listOf(
            FilterValue(
                parentData = parentData,
                key = "firmware",
                title = "Firmware",
            ),
            FilterValue(
                parentData = parentData,
                key = "backup",
                title = "Backup",
            ),
            FilterValue(
                parentData = parentData,
                key = "periodic_backup",
                title = "Periodic backup",
            ),
            FilterValue(
                parentData = parentData,
                key = "troubleshoot",
                title = "Troubleshoot",
            ),
            FilterValue(
                parentData = parentData,
                key = "events_log",
                title = "Events log",
            ),
            FilterValue(
                parentData = parentData,
                key = "task_manager_file",
                title = "Task manager file",
            ),
        )
    )
}

internal fun FilterStore.getSelectedFileTypes(): List<FileType>? = get(key)
    ?.filterSelected()
    ?.map {
        // "backup" maps to FileType.Config. "periodic_backup" is passed as its raw key to
        // FileType.FromString. Unknown keys throw IllegalArgumentException.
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
