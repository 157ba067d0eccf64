package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.upload_file

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ApplyPadding
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.ConfigurationView
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

@Composable
fun ConfigureUploadFileTaskView(
    task: ConfigurableUploadFileTask,
    fileToUpload: String,
    onSelectFile: () -> Unit,
    submitTitle: String,
    onSubmit: () -> Unit,
) {
    // The selected file name comes in from the caller, but its error is read from the task, so the
    // field shows whatever the task last reported.
    val fileError by task.fileError.collectAsState()
    val targetFilePath by task.targetFilePath.collectAsState()

    task.ConfigurationView(
        submitTitle,
        onSubmit,
    ) { horizontalViewPadding ->

        horizontalViewPadding.ApplyPadding {
            // The field is click-only, so a file can be chosen only through onSelectFile, never
            // typed.
            LabeledClickOnlySearchTextField(
                label = "File to upload",
                value = fileToUpload,
                onClick = onSelectFile,
                required = true,
                placeHolderText = "Select file",
                state = fileError.textFieldErrorState()
            )
        }

        horizontalViewPadding.ApplyPadding {
            // Edits go through task.setTargetFilePath; the shown text and its error are both read
            // back from the collected targetFilePath state.
            LabeledTextField(
                label = "Target file path",
                value = targetFilePath.value,
                onValueChange = { task.setTargetFilePath(it) },
                required = true,
                state = targetFilePath.error.textFieldErrorState(),
                placeholder = "/var/etc/ or /var/etc/new_file_name"
            )
        }
    }
}
