package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.download_file

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ApplyPadding
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ConfigurationView

@Composable
fun ConfigureDownloadFileTaskView(
    task: ConfigurableDownloadFileTask,
    submitTitle: String,
    onSubmit: () -> Unit
) {
    // Subscribes to the task's path state so the field recomposes whenever the task updates its
    // value or validation error.
    val filePathInDevice = task.filePathInDevice.collectAsState()
    task.ConfigurationView(submitTitle, onSubmit) { padding ->
        padding.ApplyPadding {
            // The field keeps no text of its own: each edit goes to the task, and the shown text
            // and error come back only through the collected state.
            LabeledTextField(
                value = filePathInDevice.value.value,
                onValueChange = { task.setFilePathInDevice(it) },
                placeholder = "/var/etc/file_to_download",
                required = true,
                state = filePathInDevice.value.error.textFieldErrorState(),
                label = "File path in device"
            )
        }
    }
}
