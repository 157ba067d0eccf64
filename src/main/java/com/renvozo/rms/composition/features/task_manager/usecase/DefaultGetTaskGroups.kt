/*
 * Fetches one page of device task groups, optionally filtered by search text, and converts the
 * service result into a LoadingResult. Items become domain objects with dates formatted by
 * GetLocalFormattedDate. A permission denial becomes an error carrying a user-facing message, and
 * any other failure becomes a plain Error.
 */
package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.features.task_manager.core.usecase.GetTaskGroups
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.task_manager.mapper.toDomain
import com.renvozo.rms.features.common.domain.usecase.GetLocalFormattedDate
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.taskGroup.DeviceTaskGroupService

class DefaultGetTaskGroups(
    private val service: DeviceTaskGroupService,
    private val getLocalFormattedDate: GetLocalFormattedDate
) : GetTaskGroups {

    override suspend operator fun invoke(offset: Int, size: Int, query: String): LoadingResult<TaskGroup> =
        when(
            val result = service.getAllDeviceTaskGroups {
                page {
                    // The caller's offset and size pass straight through as the page offset and
                    // limit; this code does no bounds checking.
                    this.offset = offset
                    this.limit = size
                }
                // A blank or whitespace-only query adds no search block, so "  " returns
                // unfiltered results; otherwise surrounding spaces are trimmed.
                if(query.isNotBlank()) {
                    search {
                        this.query = query.trim()
                    }
                }
            }
        ) {
            is RMSResult.Success -> {
                // An empty page gives Empty rather than Data with no items. When meta is null,
                // total falls back to 0.
                if(result.data.data.isEmpty()) LoadingResult.Empty
                else LoadingResult.Data(
                    data = result.data.data.map { it.toDomain { date -> getLocalFormattedDate(date) } },
                    total = result.data.meta?.total ?: 0
                )
            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(Reason.InsufficientPermissions(
                message = "You don't have permission to view task groups!"
            ))
            else -> LoadingResult.Error()
        }

}
