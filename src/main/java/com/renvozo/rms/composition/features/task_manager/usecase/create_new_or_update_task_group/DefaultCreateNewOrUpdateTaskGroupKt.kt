/*
 * Adds a validated task to the service's TasksBuilder by calling the builder method for its
 * variant: command, downloadFile or uploadFile. Every variant passes on its name and stopOnFailure
 * flag.
 */
package com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.TasksBuilder

internal fun TasksBuilder.add(task: ConfigurableTaskValidator.ValidTask) {
    val name = task.name
    val stopOnFailure = task.stopOnFailure

    when (task) {
        is ConfigurableTaskValidator.ValidTask.Command -> {
            // acceptableCodes becomes a set, so duplicate exit codes collapse to one entry.
            command(
                name = name,
                timeout = task.timeout,
                command = task.command,
                acceptableCodes = task.acceptableCodes.toSet(),
                stopOnFailure = stopOnFailure,
            ) {
                // Each variable is added with its key, its default value and its other values in
                // the command's nested builder.
                task.variables.forEach {
                    add(
                        key = it.key,
                        value = it.defaultValue,
                        additionalValues = it.otherValues,
                        description = it.description?.takeIf { it.length > 0 },
                    )
                }
            }
        }
        is ConfigurableTaskValidator.ValidTask.DownloadFile -> {
            downloadFile(
                name = name,
                filePath = task.filePath,
                stopOnFailure = stopOnFailure,
            )
        }
        is ConfigurableTaskValidator.ValidTask.UploadFile -> {
            uploadFile(
                name = name,
                fileId = task.fileId,
                targetPath = task.targetPath,
                stopOnFailure = stopOnFailure,
            )
        }
    }
}
