package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.RMSTask
import com.renvozo.features.task_manager.core.usecase.GetGroupTasks
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.task.DeviceTaskService
import com.renvozo.rms.services.device.task.response.DeviceTaskResponse
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

class DefaultGetGroupTasks(
    private val service: DeviceTaskService
) : GetGroupTasks {

    override suspend fun invoke(groupId: Int): LoadingResult<RMSTask> {
        // Only one page of at most 100 tasks is requested, so larger groups are cut off. Total
        // comes from meta instead, so it can differ from the number of items returned; for
        // example, 150 tasks could give 100 items with total 150.
        val result = service.getAllTasks { page { limit = 100 }; groupIds(setOf(groupId)) }
        // A success with no tasks becomes Empty rather than Data, and a missing meta total falls
        // back to 0. Any result other than success or insufficient permissions becomes a generic
        // Error with no message.
        return when (result) {
            is RMSResult.Success ->
                if (result.data.data.isNotEmpty()) LoadingResult.Data(
                    data = result.data.data.map { it.toDomain() },
                    total = result.data.meta?.total ?: 0
                )
                else LoadingResult.Empty

            is RMSResult.InsufficientPermissions ->
                LoadingResult.Error(
                    Reason.InsufficientPermissions(
                        message = "You don't have permission to view tasks!"
                    )
                )

            else -> LoadingResult.Error()
        }
    }

    /**
     * This is an expression body, so the when must cover every DeviceTaskType. Adding a new type
     * value will not compile until a branch is added here.
     */
    private fun DeviceTaskResponse.toDomain(): RMSTask =
        when (type) {
            DeviceTaskType.COMMAND -> toCommand()
            DeviceTaskType.UPLOAD_FILE -> toUploadFile()
            DeviceTaskType.DOWNLOAD_FILE -> toDownloadFile()
        }

    /**
     * If data is null, the task gets an empty command, no variables and no acceptable codes. A
     * null timeout becomes 0 seconds.
     */
    private fun DeviceTaskResponse.toCommand(): RMSTask.Command =
        RMSTask.Command(
            groupName = groupName,
            id = id,
            order = order,
            name = name,
            stopTaskGroupOnFailure = stopOnFailure.value,
            command = data?.command ?: "",
            variables = data?.variables?.map {
                // A null name or value becomes an empty string and null additionalValues become an
                // empty list, while options and description pass through unchanged.
                RMSTask.Command.Variable(
                    name = it.name ?: "",
                    value = it.value ?: "",
                    options = it.options,
                    description = it.description,
                    additionalValues = it.additionalValues ?: listOf()
                )
            } ?: listOf(),
            acceptableCodes = data?.acceptableCodes ?: listOf(),
            timeoutInSeconds = timeout ?: 0
        )

    /**
     * If data is null, fileId becomes 0 and targetPath becomes an empty string.
     */
    private fun DeviceTaskResponse.toUploadFile(): RMSTask.UploadFile =
        RMSTask.UploadFile(
            groupName = groupName,
            id = id,
            order = order,
            name = name,
            stopTaskGroupOnFailure = stopOnFailure.value,
            fileId = data?.fileId ?: 0,
            targetPath = data?.targetPath ?: ""
        )

    /**
     * The device file path is read from data.file and is empty when data or file is null.
     */
    private fun DeviceTaskResponse.toDownloadFile(): RMSTask.DownloadFile =
        RMSTask.DownloadFile(
            groupName = groupName,
            id = id,
            order = order,
            name = name,
            stopTaskGroupOnFailure = stopOnFailure.value,
            filePathInDevice = data?.file ?: ""
        )
}
