/*
 * Deletes a task group through the device task group service and turns the service result into the
 * use case result. A message is added only when permissions are missing.
 */
package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.usecase.DeleteTaskGroup
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.taskGroup.DeviceTaskGroupService

class DefaultDeleteTaskGroup(
    private val service: DeviceTaskGroupService,
) : DeleteTaskGroup {

    override suspend fun invoke(id: Int): DeleteTaskGroup.Result {
        val response = service.deleteDeviceTaskGroup(id)
        return when (response) {

            is RMSResult.Success -> DeleteTaskGroup.Result.Success

            is RMSResult.InsufficientPermissions -> DeleteTaskGroup.Result.Error(
                message = "You don't have permission to delete task groups!"
            )

            else -> DeleteTaskGroup.Result.Error()
        }
    }
}
