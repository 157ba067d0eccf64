/*
 * Loads the tasks of one group through GetGroupTasks and turns them into editable configurable
 * tasks, so that an existing group can be opened for change. invoke maps the loading result to
 * Success or Error. On data, toConfigurableGroup takes the group name from the first task and
 * converts each RMSTask by its subtype. Every produced task gets a validator closure that calls
 * the shared taskValidator on it, so one ConfigurableTaskValidator instance serves all tasks of
 * the group.
 */
package com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group

import com.renvozo.features.task_manager.core.RMSTask
import com.renvozo.features.task_manager.core.usecase.GetGroupTasks
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.isValid
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.GetConfigurableTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason

class DefaultGetConfigurableTaskGroup(
    private val getGroupTasks: GetGroupTasks,
    private val taskValidator: ConfigurableTaskValidator,
) : GetConfigurableTaskGroup {
    override suspend fun invoke(groupId: Int): GetConfigurableTaskGroup.Result {
        // Empty is reported as an error without a message, the same as a plain Reason.Error. Only
        // Reason.InsufficientPermissions passes its message on to the caller.
        return when (val result = getGroupTasks(groupId)) {
            is LoadingResult.Data -> GetConfigurableTaskGroup.Result.Success(result.toConfigurableGroup())
            is LoadingResult.Empty -> GetConfigurableTaskGroup.Result.Error()
            is LoadingResult.Error -> when (val reason = result.reason) {
                Reason.Error -> GetConfigurableTaskGroup.Result.Error()
                is Reason.InsufficientPermissions -> GetConfigurableTaskGroup.Result.Error(reason.message)
            }
        }
    }

    /**
     * Only the first task's groupName is used and the names on the other tasks are ignored. Tasks
     * keep the order of the loaded list.
     */
    private fun LoadingResult.Data<RMSTask>.toConfigurableGroup(): GetConfigurableTaskGroup.ConfigurableTaskGroup {
        return GetConfigurableTaskGroup.ConfigurableTaskGroup(
            name = data.first().groupName,
            tasks = data.map { task -> task.toConfigurableTask() }
        )
    }

    /**
     * The when has no else branch, so it must cover every RMSTask subtype. A new subtype will not
     * compile until a mapping is added here.
     */
    private fun RMSTask.toConfigurableTask(): ConfigurableTask {
        return when (this) {
            is RMSTask.Command -> toConfigurableCommandTask()
            is RMSTask.DownloadFile -> toConfigurableDownloadFileTask()
            is RMSTask.UploadFile -> toConfigurableUploadFileTask()
        }
    }

    /**
     * Copies the stored command into the initial* fields of an editable task. Each acceptable code
     * is wrapped on its own, and each variable is rebuilt with Variable.from, with a null
     * description replaced by an empty string.
     */
    private fun RMSTask.Command.toConfigurableCommandTask(): ConfigurableCommandTask {
        return ConfigurableCommandTask(
            initialName = name,
            initialStopTaskGroupOnFailure = stopTaskGroupOnFailure,
            validator = { taskValidator(it).isValid() },
            initialCommand = command,
            initialTimeout = timeoutInSeconds,
            initialAcceptableCodes = this.acceptableCodes.map {
                ConfigurableCommandTask.AcceptableCode(
                    code = it
                )
            },
            initialVariables = this.variables.map {
                ConfigurableCommandTask.Variable.from(
                    it.name,
                    it.value,
                    it.description ?: "",
                    it.additionalValues
                )
            },
        )
    }

    /**
     * Download tasks carry only the name, the stop flag and the device path, plus the same kind of
     * validator closure as commands.
     */
    private fun RMSTask.DownloadFile.toConfigurableDownloadFileTask(): ConfigurableDownloadFileTask {
        return ConfigurableDownloadFileTask(
            initialName = name,
            initialStopTaskGroupOnFailure = stopTaskGroupOnFailure,
            initialFilePathInDevice = filePathInDevice,
            validator = { taskValidator(it).isValid() },
        )
    }

    /**
     * Upload tasks carry the name, the stop flag, the target path and the file id, plus the same
     * validator closure.
     */
    private fun RMSTask.UploadFile.toConfigurableUploadFileTask(): ConfigurableUploadFileTask {
        return ConfigurableUploadFileTask(
            initialName = name,
            initialStopTaskGroupOnFailure = stopTaskGroupOnFailure,
            initialTargetFilePath = targetPath,
            validator = { taskValidator(it).isValid() },
            initialFileId = fileId,
        )
    }
}
