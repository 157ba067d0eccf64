/*
 * Validates an editable task of one of three kinds. When the task passes, it builds the matching
 * ValidTask from the fields' current values; otherwise it returns null. Each kind's check runs
 * every rule without stopping at the first failure, and it hands each failure's message to the
 * task's own set...Error method, so all faulty fields are marked in one pass. The isValid flag
 * gathers the outcome, and a ValidTask is built only while it stays true.
 */
package com.renvozo.rms.composition.features.task_manager.validator

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator.ValidTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.currentValue

class DefaultConfigurableTaskValidator : ConfigurableTaskValidator {
    override fun invoke(task: ConfigurableTask): ValidTask? {
        return when (task) {
            is ConfigurableCommandTask -> task.validateCommand()
            is ConfigurableDownloadFileTask -> task.validateDownloadFile()
            is ConfigurableUploadFileTask -> task.validateUploadFile()
        }
    }

    private fun ConfigurableCommandTask.validateCommand(): ValidTask.Command? {
        val taskName = name.currentValue
        val command = this.command.currentValue
        val variables = this.variables.currentValue
        val timeout = this.timeout.currentValue
        val acceptableCodes = this.acceptableCodes.currentValue

        var isValid = true
        if (taskName.isBlank()) {
            setNameError("Name is required.")
            isValid = false
        }
        if (command.isBlank()) {
            setCommandError("Command is required.")
            isValid = false
        }
        // Variables are not checked again here. Only each variable's hasErrors flag is read, so
        // their errors must already be set before this runs.
        if (variables.any { it.hasErrors }) {
            setVariablesError("Some of the variables have errors.")
            isValid = false
        }
        // Bounds are inclusive: 1 and 300 pass, and 0 and 301 fail. A null timeout also lands
        // outside the range and gets this message.
        if (timeout !in 1..300) {
            setTimeoutError("Timeout must be between 1 and 300 seconds.")
            isValid = false
        }
        if (acceptableCodes.isEmpty()) {
            setAcceptableCodesError("At least one acceptable code is required.")
            isValid = false
        }

        // Once isValid holds, timeout is already known to be non-null. The extra test only lets
        // the compiler treat it as non-null for ValidTask.Command.
        return if (isValid && timeout != null) {
            ValidTask.Command(
                name = taskName,
                stopOnFailure = stopTaskGroupOnFailure.value,
                timeout = timeout,
                command = command,
                acceptableCodes = acceptableCodes.map { it.code },
                variables = variables.map { variable ->
                    ValidTask.Command.Variable(
                        variable.key.value,
                        variable.defaultValue.value,
                        variable.otherValues.value,
                        variable.description.value,
                        variable.otherValues.value,
                    )
                }
            )
        } else null
    }

    private fun ConfigurableDownloadFileTask.validateDownloadFile(): ValidTask.DownloadFile? {
        val taskName = name.currentValue
        val filePathInDevice = filePathInDevice.currentValue

        var isValid = true
        if (taskName.isBlank()) {
            setNameError("Name is required.")
            isValid = false
        }
        // The pattern check runs before the blank check. An empty or all-space path fails both
        // checks and ends with "File path is required." instead of the format message. For
        // example, "/sdcard/log.txt" matches, while "/tmp/my file" fails on the space.
        if (!filePathInDevice.matches(Regex("^[a-zA-Z0-9/._-]+\$"))) {
            setFilePathInDeviceError("Please match the requested format.")
            isValid = false
        }
        if (filePathInDevice.isBlank()) {
            setFilePathInDeviceError("File path is required.")
            isValid = false
        }

        return if (isValid) {
            ValidTask.DownloadFile(
                name = taskName,
                stopOnFailure = stopTaskGroupOnFailure.value,
                filePath = filePathInDevice
            )
        } else null
    }

    private fun ConfigurableUploadFileTask.validateUploadFile(): ValidTask.UploadFile? {
        val taskName = name.currentValue
        val fileId = fileId
        // This is read before setFileError may run below, so it reflects only an error that was
        // already on the task when validation began.
        val fileError = fileError.value
        val targetFilePath = targetFilePath.currentValue

        var isValid = true
        if (taskName.isBlank()) {
            setNameError("Name is required.")
            isValid = false
        }
        if (fileId == null) {
            setFileError("File is required.")
            isValid = false
        }
        // An existing file error makes the task invalid without adding a new message.
        if (fileError != null) {
            isValid = false
        }
        // This uses the same order as the download path, so a blank target path ends with "Target
        // file path is required." rather than the format message.
        if (!targetFilePath.matches(Regex("^[a-zA-Z0-9/._-]+\$"))) {
            setTargetFilePathError("Please match the requested format.")
            isValid = false
        }
        if (targetFilePath.isBlank()) {
            setTargetFilePathError("Target file path is required.")
            isValid = false
        }

        // Once isValid holds, fileId is already known to be non-null. The extra test only lets the
        // compiler pass it as non-null to ValidTask.UploadFile.
        return if (isValid && fileId != null) {
            ValidTask.UploadFile(
                name = taskName,
                stopOnFailure = stopTaskGroupOnFailure.value,
                fileId = fileId,
                targetPath = targetFilePath
            )
        } else null
    }
}
