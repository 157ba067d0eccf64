/*
 * Turns a task group form (optional group id, name and configurable tasks) into a create or update
 * call on DeviceTaskGroupService and maps the outcome to a CreateNewOrUpdateTaskGroup Result.
 * Local checks and the ConfigurableTaskValidator run first, and the service is reached only if all
 * of them pass. When the service answers with an API error, each error's source path is parsed.
 * Group-level messages go into the returned result, and task-level messages are written back onto
 * the matching ConfigurableTask through its setter methods.
 */
package com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.isValid
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.CreateNewOrUpdateTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.CreateNewOrUpdateTaskGroup.Result
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.taskGroup.DeviceTaskGroupService

class DefaultCreateNewOrUpdateTaskGroup(
    private val service: DeviceTaskGroupService,
    private val validator: ConfigurableTaskValidator
) : CreateNewOrUpdateTaskGroup {

    /**
     * Prefix of the nested task fields in error sources, e.g. "data.command" or "data.file_id".
     */
    private val DATA_PREFIX = "data"

    override suspend fun invoke(
        groupId: Int?,
        name: String,
        tasks: List<ConfigurableTask>
    ): Result {
        var isValid = true

        var nameError: String? = null
        if (name.isBlank()) {
            nameError = "Group name is required."
            isValid = false
        }

        var tasksError: String? = null
        if (tasks.isEmpty()) {
            tasksError = "At least one task is required."
            isValid = false
        }

        // Every task goes through the validator, so a single call checks them all even after the
        // name or task-list check has already failed.
        val validatedTasks = tasks
            .map {
                validator(it)
            }
        // Only the non-null validator results are sent to the service builder below.
        val validTasks = validatedTasks.filterNotNull()

        // If only a task check fails, nameError and tasksError can both still be null in the
        // returned result.
        if (!isValid || !validatedTasks.all { it.isValid() }) {
            return Result.InvalidInformationError(
                groupNameError = nameError,
                tasksError = tasksError
            )
        }

        // A non-null groupId selects update, which also sets the name inside the builder, and a
        // null one selects create.
        val result = if (groupId != null) {
            service.updateDeviceTaskGroup(groupId) {
                name(name)

                validTasks.forEach {
                    add(it)
                }
            }
        } else {
            service.createDeviceTaskGroup(name) {
                validTasks.forEach {
                    add(it)
                }
            }
        }

        return when (result) {
            is RMSResult.Success -> {
                Result.Success
            }
            is RMSResult.ApiError -> {
                val errors = result.error.errors

                errors?.forEach { error ->
                    val source = error.source
                    val code = error.code
                    val message = error.message

                    // Errors missing a source, code or message are skipped.
                    if (source == null || code == null || message == null) return@forEach

                    if (source == "name") {
                        nameError = message
                    }

                    // A bare "tasks" source is a group-level task-list error and is not tied to
                    // one task.
                    if (source.startsWith("tasks") && !source.contains(".")) {
                        tasksError = message
                    }

                    // Task errors come as "tasks.<index>.<field>"
                    if (source.startsWith("tasks")) {
                        if (source.contains(".")) {
                            // For "tasks.2.data.command", dropping the first segment gives ["2",
                            // "data", "command"], so position is 2 and field is "data.command".
                            val split = source.split(".").drop(1)
                            val position = split[0].toInt()
                            val field = split
                                .subList(1, split.size)
                                .joinToString(".")

                            // The position indexes the caller's original tasks list, so the
                            // message lands on the same object the caller holds.
                            handleError(
                                task = tasks[position],
                                field = field,
                                message = message,
                            )
                        }
                    }
                }

                // Task-level messages are not part of this result; they live only on the task
                // objects changed above.
                Result.InvalidInformationError(
                    groupNameError = nameError,
                    tasksError = tasksError
                )
            }
            is RMSResult.InsufficientPermissions -> {
                // All other RMSResult variants fall through to a generic Error with no message.
                Result.Error(
                    message = "You don't have permission to perform this action!"
                )
            }
            else -> {
                Result.Error()
            }
        }
    }

    /**
     * A "name" field applies to every task type, and any other field is dispatched by runtime type
     * to the matching overload. A task of another type gets only the name error.
     */
    private fun handleError(
        task: ConfigurableTask,
        field: String,
        message: String
    ) {
        if (field == "name") {
            task.setNameError(message)
        }

        when (task) {
            is ConfigurableCommandTask -> {
                handleSpecificErrors(
                    task = task,
                    field = field,
                    message = message
                )
            }
            is ConfigurableDownloadFileTask -> {
                handleSpecificErrors(
                    task = task,
                    field = field,
                    message = message
                )
            }
            is ConfigurableUploadFileTask -> {
                handleSpecificErrors(
                    task = task,
                    field = field,
                    message = message
                )
            }
        }
    }

    private fun handleSpecificErrors(
        task: ConfigurableCommandTask,
        field: String,
        message: String
    ) {
        // Fields not listed here are ignored, so an unknown server field sets no error.
        when (field) {
            "timeout" -> {
                task.setTimeoutError(message)
            }
            "$DATA_PREFIX.command" -> {
                task.setCommandError(message)
            }
            "$DATA_PREFIX.acceptable_codes" -> {
                task.setAcceptableCodesError(message)
            }
        }
    }

    private fun handleSpecificErrors(
        task: ConfigurableDownloadFileTask,
        field: String,
        message: String
    ) {
        when (field) {
            "$DATA_PREFIX.file" -> {
                task.setFilePathInDeviceError(message)
            }
        }
    }

    private fun handleSpecificErrors(
        task: ConfigurableUploadFileTask,
        field: String,
        message: String,
    ) {
        when (field) {
            "$DATA_PREFIX.file_id" -> {
                task.setFileError(message)
            }
            "$DATA_PREFIX.target_path" -> {
                task.setTargetFilePathError(message)
            }
        }
    }
}
