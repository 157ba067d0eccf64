/*
 * Maps a device task group response to the domain TaskGroup, formatting both timestamps with the
 * caller's function and adding a company only when a company id is present.
 */
package com.renvozo.rms.composition.features.task_manager.mapper

import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.rms.services.device.taskGroup.response.DeviceTaskGroupResponse

fun DeviceTaskGroupResponse.toDomain(onFormatDate: (String) -> String) = TaskGroup(
    id,
    this@toDomain.companyId?.let {
        TaskGroup.Company(
            id = it,
            name = companyName ?: "-"
        )
    },
    this@toDomain.name,
    onFormatDate(createdAt),
    onFormatDate(updatedAt),
)
